/*
 * A HandlerThread whose name gets the prefix BR_ and whose priority is always
 * Thread.NORM_PRIORITY.
 */
package com.welvilio.agent.util;

import android.os.HandlerThread;

public final class NamedHandlerThread extends HandlerThread{
	public NamedHandlerThread(String name){
		this(name, Thread.NORM_PRIORITY);
	}

	private NamedHandlerThread(String name, int priority) {
		super("BR_" + name, Thread.NORM_PRIORITY);
	}
}
