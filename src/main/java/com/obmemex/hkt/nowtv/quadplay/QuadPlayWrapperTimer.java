/*
 * Runs a task on a separate thread under a time limit and returns its result code. invokeCall
 * starts run on a new thread in a shared group and waits up to timeout milliseconds. It then
 * returns the code run set, "Timeout" if none was set, or "999" when too many threads are active
 * or the wait fails.
 */
package com.obmemex.hkt.nowtv.quadplay;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Logger;

public class QuadPlayWrapperTimer implements Runnable {
	
	protected long timeout = 0L;
	protected QuadPlayServiceWrapper quadPlayServiceWrapper;
	protected String resultCode;
	/**
	 * Shared by every instance, so the cap in invokeCall counts workers from all timers, including
	 * timed-out ones still running.
	 */
	protected static ThreadGroup threadGroup = new ThreadGroup("QuadPlayWrapperTimer");
	protected static int maxNoOfThread = 100;
	
	static Logger logger = Logger.getLogger(QuadPlayWrapperTimer.class);
	
	public QuadPlayWrapperTimer( QuadPlayServiceWrapper quadPlayServiceWrapper, long timeout ) {
		this.quadPlayServiceWrapper = quadPlayServiceWrapper;
		this.timeout = timeout;
	}
	
	protected void setResultCode( String resultCode ) {
		this.resultCode = resultCode;
	}
	
	@Override
	public void run() {
		resultCode = "999";
	}
	
	public final String invokeCall() {
		
		if (QuadPlayWrapperTimer.threadGroup.activeCount() > QuadPlayWrapperTimer.maxNoOfThread) {
			logger.error("Failure on QuadPlayAPI Service: Max No of threads reach");
			return "999";
		}
		
		// Cleared first so that a null after join means the worker set nothing in time.
		resultCode = null;
		Thread thread = new Thread( QuadPlayWrapperTimer.threadGroup, this );
		thread.start();
		
		// A timeout of 0 makes join wait without limit.
		try {
			thread.join(timeout); // Wait for the worker thread to finish, but no longer than timeout
		}
		catch ( Exception e ) {
			StringWriter sr = new StringWriter();
			e.printStackTrace( new PrintWriter(sr) );
			logger.debug(sr);
			logger.error("Failure on QuadPlayAPI Service: " + e.toString());
			return "999";
		}
		
		if (resultCode == null) {
			logger.error("Failure on QuadPlayAPI Service: QuadPlayWrapperTimer: Timeout(" + timeout + "ms) may occurred!");
			return "Timeout";
		}
		
		return resultCode;
	}
}
