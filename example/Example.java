/*
 * Exercises the shared Util instance: it logs a serial and one line per level, then catches the
 * messages thrown by checkError on null and by notSupport and logs them as warnings.
 */
import tx.commons.util.Util;

public class Example {
	public static void main(String[] args) {
		Util util = Util.getInstance();
		Example caller = new Example();
		util.info(null, "serial " + util.createSerial());
		util.trace(caller, "trace line");
		util.info(caller, "info line");
		util.warn(caller, "warn line");
		util.error(caller, "error line");
		util.fatal(caller, "fatal line");
		util.error(caller, new IllegalStateException("example failure"));
		try {
			util.checkError((Object) null, "no config");
		} catch (Throwable e) {
			util.warn(caller, e.getMessage());
		}
		try {
			util.notSupport();
		} catch (Throwable e) {
			util.warn(caller, e.getMessage());
		}
	}
}
