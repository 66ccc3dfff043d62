/*
 * A Handler on a given Looper whose only constructor is private.
 */
package com.welvilio.agent.util;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
	private LooperHandler(Looper looper) {
		super(looper);
	}
}
