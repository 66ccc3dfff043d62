/*
 * Declares a single method that turns a media Format into a string.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;

public interface FormatDescriber {
	String describe(Format format);
}
