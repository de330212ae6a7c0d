package com.drarivia.android.library.common.log;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Common log management
 * 
 */
public final class LogWriter {

	/**
	 * Both queues hold at most GLogger.LOG_QUEUE_CAPACITY messages. An offer on a full
	 * linkedQueue drops the new message without blocking.
	 */
	protected final static LinkedBlockingQueue<LogMsg> dmQueue = new LinkedBlockingQueue<LogMsg>(GLogger.LOG_QUEUE_CAPACITY);
	private static LinkedBlockingQueue<LogMsg> linkedQueue = new LinkedBlockingQueue<LogMsg>(GLogger.LOG_QUEUE_CAPACITY);
	private static boolean logRunning = false;
	private static boolean dmRunning = false;
	private static LogMsg lastMsg;
	
	private LogWriter() {
		// nothing
	}

	/**
	 * start Log Thread
	 */
	public static void startLog(String logFolder) {
		// Calls made while already running are ignored, and the first folder stays in use.
		if( !logRunning ) {
			logRunning = true;
			LogThread.setThreadRunning(true);
			new LogThread(logFolder).start();
		}
	}

	/**
	 * stop Log Thread
	 */
	public static void stopLog() {		
		LogThread.setThreadRunning(false);
		// put waits for space, so the end marker is not dropped on a full queue. On interrupt,
		// offer may drop it.
		final LogMsg endLog = new LogMsg(LogWriter.class.getName(), "-E N D-", "日志结束");
		try {
			linkedQueue.put(endLog);
		} catch (InterruptedException e) {
			linkedQueue.offer(endLog);
		}
		logRunning = false;
	}

	/**
	 * add Log message
	 */
	protected static void offerLog(LogMsg msg) {
		// write the log to file
		if( logRunning ) {
			linkedQueue.offer(msg);
		}
		
		// keep the latest messages for development mode
		if(dmRunning){
			// Evicts the oldest dev-mode message while full, so the newest LOG_QUEUE_CAPACITY are kept.
			while (!dmQueue.offer(msg)) {
				dmQueue.poll();
			}
		}
		// lastMsg is updated even when neither queue is active, so hasNewDmLog sees every message.
		lastMsg = msg;
	}
	
	/**
	 * Whether development mode logging is on
	 */
	public static boolean isInDevMode(){
		return dmRunning;
	}
	
	/**
	 * Turn development mode logging on or off
	 */
	public static void setDevMode(boolean flag){
		dmRunning = flag;
	}
	
	/**
	 * Clear development mode log messages
	 */
	public static void clearDmLog(){
		dmQueue.clear();
		lastMsg = null;
	}
	
	/**
	 * Dump development mode log messages as strings
	 */
	public static String[] dumpDmLog()
	{
		int idx = 0;
		final LogMsg[] msgs = dmQueue.toArray(new LogMsg[0]);
		final String[] logs = new String[msgs.length];
		for ( LogMsg msg : msgs ) {
			logs[idx++] = msg.toString();
		}
		return logs;
	}
	
	/**
	* @return log message only
	*/
	public static LogMsg[] dumpDmLogMsg()
	{
		return dmQueue.toArray(new LogMsg[0]);
	}

	/**
	 * Validate if there is update in log message in develop mode
	 * 
	 * @param lastLog last log message
	 * @return Is description info updated
	 */
	public static boolean hasNewDmLog(String lastLog) {
		// Returns true when exactly one side is null, or when lastLog differs from
		// lastMsg.toString().
		boolean ret = false;
		boolean isLastNull = (lastLog == null);
		boolean isCurrentNull = (lastMsg == null);
		if (isCurrentNull && isLastNull) {
			Log.d("LogWriter", "both null");
			ret = false;
		} else if (!isCurrentNull && !isLastNull) {
			if (lastMsg.toString().equals(lastLog)) {
				Log.d("LogWriter", "both not null but equals");
				ret = false;
			} else {
				Log.d("LogWriter", "both not null but not equals");
				ret = true;
			}
		} else {
			Log.d("LogWriter", "one null");
			ret = true;
		}

		Log.e("LogWriter", "has new development mode log? " + ret);
		return ret;
	}
	
	/**
	 * take Log message (call by LogThread only)
	 */
	protected static LogMsg takeLog() 
	throws InterruptedException 
	{
		// Blocks until a message is available.
		return linkedQueue.take();
	}
	
	/**
	 * clear Log message (call by LogThread only)
	 */
	protected static void clearLog() {
		linkedQueue.clear();
	}

}
