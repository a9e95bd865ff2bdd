/*
 * Tests the shared Util. Each log method should write at its own level under the caller's class
 * name, or under Default for a null caller. Error traces should hold the exception line and its
 * frames, and serials should be the current time in milliseconds. checkError should throw only on
 * false or null, and notSupport should throw.
 */
package tx.commons.util;

import static org.junit.Assert.*;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class UtilTest {
	private Util util = Util.getInstance();

	@Test
	public void logsAtEachLevelUnderCallerOrDefault() {
		StringWriter out = new StringWriter();
		// The pattern prints level, logger name and message, so a call gives a line such as
		// INFO|tx.commons.util.UtilTest|i, and the assertion below matches these lines in order.
		WriterAppender appender = new WriterAppender(new PatternLayout("%p|%c|%m%n"), out);
		Logger.getRootLogger().addAppender(appender);
		try {
			util.trace(this, "t");
			util.info(this, "i");
			util.warn(null, "w");
			util.error(this, "e");
			util.fatal(this, "f");
			util.error(this, new IllegalStateException("boom"));
		} finally {
			// Removing the appender in finally keeps later tests from writing into this writer,
			// even when a log call throws.
			Logger.getRootLogger().removeAppender(appender);
		}
		String name = UtilTest.class.getName();
		assertTrue(out.toString().startsWith("TRACE|" + name + "|t\nINFO|" + name + "|i\nWARN|Default|w\nERROR|"
				+ name + "|e\nFATAL|" + name + "|f\nERROR|" + name + "|java.lang.IllegalStateException: boom"));
		assertTrue(out.toString().contains("at " + name + ".logsAtEachLevelUnderCallerOrDefault"));
	}

	@Test
	public void errTraceHoldsExceptionAndFrames() {
		String trace = util.getErrTrace(new IllegalStateException("boom"));
		assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(trace.contains("at " + UtilTest.class.getName() + ".errTraceHoldsExceptionAndFrames"));
	}

	@Test
	public void serialIsCurrentMillis() {
		long before = System.currentTimeMillis();
		long serial = Long.parseLong(util.createSerial());
		// Reading the clock before and after the call allows for time passing while the serial is
		// made.
		assertTrue(before <= serial && serial <= System.currentTimeMillis());
	}

	@Test
	public void checkErrorThrowsOnlyWhenFalseOrNull() throws Throwable {
		util.checkError(true, "quiet");
		util.checkError(new Object(), "quiet");
		try {
			util.checkError(false, "bad");
			fail();
		} catch (Exception e) {
			assertEquals("bad", e.getMessage());
		}
		try {
			util.checkError(null, "missing");
			fail();
		} catch (Exception e) {
			assertEquals("Object is null, missing", e.getMessage());
		}
	}

	@Test(expected = Exception.class)
	public void notSupportThrows() throws Throwable {
		util.notSupport();
	}
}
