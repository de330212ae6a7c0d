package com.drarivia.android.library.common.log;

import android.util.Log;

/**
 * Common log management
 * 
 */
public final class GLogger {
	
	/**
	 * Labels are padded to seven characters so levels line up in LogMsg.toString output.
	 */
	public final static String VERBOSE = "VERBOSE";
	public final static String DEBUG   = "DEBUG  ";
	public final static String INFO    = "INFO   ";
	public final static String WARN    = "WARN   ";
	public final static String ERROR   = "ERROR  ";
	/**
	 * Capacity of LogWriter's queues.
	 */
	public final static int    LOG_QUEUE_CAPACITY = 300;
	
	/**
	 * For v and d this gates both logcat and LogWriter. For i, w and e it gates only logcat.
	 */
	private static boolean mLogEnabled = true;
	
	private GLogger() {
		
	}
	
	public static boolean getEnabled() {
		return mLogEnabled;
	}

	public static void setEnabled(boolean enabled){
		mLogEnabled = enabled;
	}
	
	
	/**
	 * Send a {@link #VERBOSE} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param msg The message to send.
	 */
	public static void v(String tag, String msg) {
		// Verbose and debug messages reach LogWriter only while logging is enabled.
		if ( mLogEnabled ) {
			LogWriter.offerLog(new LogMsg(tag, VERBOSE, msg));
			Log.v(tag, msg);
		}
	}

	/**
	 * Send a {@link #VERBOSE} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param ex The Exception to send.
	 */
	public static void v(String tag, Throwable ex) {
		if ( mLogEnabled ) {
			LogWriter.offerLog(new LogMsg(tag, VERBOSE, ex));
		    Log.v(tag, Log.getStackTraceString(ex));
		}
	}

	/**
	 * Send a {@link #DEBUG} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param msg The message to send.
	 */
	public static void d(String tag, String msg) {
		if ( mLogEnabled ) {
			LogWriter.offerLog(new LogMsg(tag, DEBUG, msg));
			Log.d(tag, msg);
		}
	}

	/**
	 * Send a {@link #DEBUG} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param ex The Exception to send.
	 */
	public static void d(String tag, Throwable ex) {
		if ( mLogEnabled ) {
			LogWriter.offerLog(new LogMsg(tag, DEBUG, ex));
			Log.d(tag, Log.getStackTraceString(ex));
		}
	}

	/**
	 * Send a {@link #INFO} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param msg The message to send.
	 */
	public static void i(String tag, String msg) {
		// Info and higher levels are always offered to LogWriter, even with logging disabled. Only
		// the logcat output is gated.
		LogWriter.offerLog(new LogMsg(tag, INFO, msg));
		if ( mLogEnabled ) {
			Log.i(tag, msg);
		}
	}

	/**
	 * Send a {@link #INFO} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param ex The Exception to send.
	 */
	public static void i(String tag, Throwable ex) {
		LogWriter.offerLog(new LogMsg(tag, INFO, ex));
		if ( mLogEnabled ) {
			Log.i(tag, Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Send a {@link #WARN} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param msg The message to send.
	 */
	public static void w(String tag, String msg) {
		LogWriter.offerLog(new LogMsg(tag, WARN, msg));
		if ( mLogEnabled ) {
			Log.w(tag, msg);
		}
	}

	/**
	 * Send a {@link #WARN} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param ex The Exception to send.
	 */
	public static void w(String tag, Throwable ex) {
		LogWriter.offerLog(new LogMsg(tag, WARN, ex));
		if ( mLogEnabled ) {
			Log.w(tag, Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Send a {@link #ERROR} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param msg The message to send.
	 */
	public static void e(String tag, String msg) {
		LogWriter.offerLog(new LogMsg(tag, ERROR, msg));
		if ( mLogEnabled ) {
			Log.e(tag, msg);
		}
	}

	/**
	 * Send a {@link #ERROR} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param ex The Exception to send.
	 */
	public static void e(String tag, Throwable ex) {
		LogWriter.offerLog(new LogMsg(tag, ERROR, ex));
		if ( mLogEnabled ) {
			Log.e(tag, Log.getStackTraceString(ex));
		}
	}

	public static void printStackTrace(String tag) {
		if(mLogEnabled) {
			// The Throwable is created here, so the trace starts at this method. Nothing goes to
			// LogWriter.
			Log.v(tag, Log.getStackTraceString(new Throwable()));
		}
	}
	
	public static void logMethodName() {
		if(mLogEnabled) {
			// ste[0] is this method and ste[1] its caller. File name and method name are joined
			// with no separator.
			final StackTraceElement[] ste = new Throwable().getStackTrace();
			Log.i("MethodName", ste[1].getFileName() + ste[1].getMethodName());
		}
	}
	
	public static void logMethodName(String msg) {
		if(mLogEnabled) {
			final StackTraceElement[] ste = new Throwable().getStackTrace();
			Log.i("MethodName", ste[1].getFileName() + ste[1].getMethodName() + " : " + msg);
		}
	}

	/**
	 * String concatenation prints a null object as "null".
	 */
	public static void logFinalize(Object object) {
		if(mLogEnabled) {
			Log.i("logFinalize", "Object :[" + object + "] is released.");
		}
	}
	
	public static void logTODO(String tag) {
		if(mLogEnabled) {
			// Logs the caller's class and method name four times. Nothing goes to LogWriter.
			final StackTraceElement[] ste = new Throwable().getStackTrace();
			String str = ste[1].getClassName() + ste[1].getMethodName();
			Log.i(tag, " This method is TODO !! : " + str);
			Log.i(tag, " This method is TODO !! : " + str);
			Log.i(tag, " This method is TODO !! : " + str);
			Log.i(tag, " This method is TODO !! : " + str);
		}
	}

}
