package com.selsavex.zixun;

/**
 * Tests a range of characters in a character sequence.
 */
public interface CharRangeMatcher
{

	/**
	 * Test if characters in supplied range satisfy this {@link CharRangeMatcher}.
	 * 
	 * @param s
	 *            character sequence to test.
	 * @param start
	 *            start of the range
	 * @param end
	 *            end of the range
	 * @return true if the range matches, false otherwise.
	 */
	public boolean matches( CharSequence s, int start, int end );
}
