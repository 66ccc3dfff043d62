/*
 * Callbacks for the start and end of scrolling on an AbstractWheel.
 */
package com.selsavex.zixun;

import antistatic.spinnerwheel.AbstractWheel;

public interface WheelScrollListener {
	void onScrollingStarted(AbstractWheel wheel);
	void onScrollingFinished(AbstractWheel wheel);
}
