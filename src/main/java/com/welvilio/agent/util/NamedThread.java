/*
 * Thread base that prefixes names with BR-, runs at normal priority and installs
 * CrashHandler.getInstance() as its uncaught-exception handler.
 */
package com.welvilio.agent.util;

import com.selsavex.zixun.CrashHandler;

/**
 * 命名线程  以"BR-"开口
 */
public class NamedThread extends Thread{
	
	/**
	 * 线程名称
	 * @param name
	 */
	public NamedThread(String name){
		this("BR-" + name, Thread.NORM_PRIORITY);
	}
	
	public static void sleepMillis(int millis){
		
		 // Zero or negative durations return at once; an interrupt or other exception ends the
		 // sleep quietly.
		 if (millis > 0)
	    try
	    {
	      Thread.sleep(millis);
	    }
	    catch (Throwable e)
	    {}
	}
	
	private NamedThread(String name, int priority)
	  {
	    super(name);
	    setPriority(priority);
	    setUncaughtExceptionHandler(CrashHandler.getInstance());
	  }
}
