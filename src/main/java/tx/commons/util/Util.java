/*
 * A singleton helper that sends messages to log4j loggers named after the caller's class, turns a
 * throwable's stack trace into a string, makes a serial from the clock, and throws checked
 * exceptions when a condition fails. The level helpers all go through log, which converts a
 * LogLevel to a log4j Level by its integer value.
 */
package tx.commons.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Util {
	private static Util util = new Util();
    private Util(){
    }
    public static Util getInstance(){
    	if(util == null){
    		util = new Util();
    	}
    	return util;
    }
    enum LogLevel{
    	/**
    	 * Off uses Integer.MAX_VALUE, the same integer log4j gives its OFF level.
    	 */
    	Trace(Level.TRACE_INT), Info(Level.INFO_INT), Warn(Level.WARN_INT), Error(Level.ERROR_INT), Fatal(Level.FATAL_INT), Off(Integer.MAX_VALUE);
    	private int value;
    	private LogLevel(int value){
    		this.value = value;    		
    	}
    	public int getValue(){
    		return this.value;
    	}
    	
    }  
    public String getErrTrace(Throwable e) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);
    	// The whole trace is written into the in-memory buffer, which is then read back as text.
    	e.printStackTrace(ps);
        return baos.toString();
    }
    public String createSerial(){
    	// Two calls within the same millisecond return the same serial.
    	return String.valueOf(System.currentTimeMillis());
    }
    public void log(Object obj, LogLevel logLevel, String msg){
    	Logger logger = null;
    	// A null obj logs under the logger named "Default" instead of calling getClass on null.
    	if(obj == null){
    		logger = Logger.getLogger("Default");
    	}else{
    		logger = Logger.getLogger(obj.getClass());
    	}
    	Level level = Level.toLevel(logLevel.getValue());
    	logger.log(level, msg);
    	
    }
    public void trace(Object obj, String msg){
    	log(obj, LogLevel.Trace, msg);
    }    
    public void info(Object obj, String msg){
    	log(obj, LogLevel.Info, msg);
    }
    public void warn(Object obj, String msg){
    	log(obj, LogLevel.Warn, msg);
    }
    public void error(Object obj, String msg){
    	log(obj, LogLevel.Error, msg);
    }
    
    public void error(Object obj, Throwable e){
    	log(obj, LogLevel.Error, getErrTrace(e));
    }
    
    public void fatal(Object obj, String msg){
    	log(obj, LogLevel.Fatal, msg);
    }
    
    public void checkError(boolean b,String info) throws Throwable{
    	// A false condition becomes a plain Exception carrying info as its message.
    	if(!b){
    		throw new Exception(info);
    	}
    }
    
    public void checkError(Object o, String info) throws Throwable{
    	if(o == null ){
    		throw new Exception("Object is null, "+info);
    	}
    }
    
    
    public void notSupport() throws Throwable{
    	throw new Exception("This operation is not supported or did not achieve");
    }
    
}
