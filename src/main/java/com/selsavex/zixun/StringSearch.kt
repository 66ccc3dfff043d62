package com.selsavex.zixun

/** Returns the index of the last character in the [CharSequence], or -1 if it is empty. */
public val CharSequence.lastIndex: Int
    get() = length - 1

/**
 * Returns the index of the last occurrence of [char].
 *
 * Returns -1 if the char never occurs.
 */
public fun CharSequence.lastIndexOf(char: Char, startIndex: Int = lastIndex, ignoreCase: Boolean = false): Int =
    if (ignoreCase || this !is String)
        /**
         * Non-String receivers and case-insensitive searches fall back to the manual backward
         * scan.
         */
        lastIndexOfAny(charArrayOf(char), startIndex, ignoreCase)
    else
        (this as java.lang.String).lastIndexOf(char.toInt(), startIndex)

/**
 * Finds the last index of any of [chars] in a char sequence, searching backward from the [startIndex] and optionally ignoring the case.
 *
 * @param ignoreCase `true` to ignore character case when matching a character.
 * @return An index of the last character from [chars] that appears in this char sequence or `-1` if none is found.
 */
public fun CharSequence.lastIndexOfAny(chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int {
    // Fast path applies only to one exact char searched in a String.
    if (!ignoreCase && chars.size == 1 && this is String) {
        val char = chars.single()
        return (this as java.lang.String).lastIndexOf(char.toInt(), startIndex)
    }

    // A startIndex past the end is clamped to lastIndex; a negative startIndex leaves the range
    // empty, so the result is -1.
    for (index in startIndex.coerceAtMost(lastIndex) downTo 0) {
        val charAtIndex = this[index]
        if (chars.any { it.equals(charAtIndex, ignoreCase) }) {
            return index
        }
    }
    return -1
}

/**
 * Compares [length] characters of this char sequence starting at [thisOffset] with those of [other]
 * starting at [otherOffset]. Returns `false` if either region is out of bounds.
 */
public fun CharSequence.regionMatchesImpl(
    thisOffset: Int,
    other: CharSequence,
    otherOffset: Int,
    length: Int,
    ignoreCase: Boolean
): Boolean {
    // Bounds are checked first, so indexing inside the loop cannot go out of range.
    if ((otherOffset < 0) || (thisOffset < 0) || (thisOffset > this.length - length) || (otherOffset > other.length - length)) {
        return false
    }

    for (index in 0 until length) {
        if (!this[thisOffset + index].equals(other[otherOffset + index], ignoreCase)) {
            return false
        }
    }
    return true
}

/** Returns `true` if this char sequence starts with the specified [prefix]. */
public fun CharSequence.startsWith(prefix: CharSequence, ignoreCase: Boolean = false): Boolean {
    if (!ignoreCase && this is String && prefix is String) {
        return this.startsWith(prefix)
    }
    // An empty prefix compares zero characters and yields true.
    return regionMatchesImpl(0, prefix, 0, prefix.length, ignoreCase)
}

/**
 * Returns a new string with the [prefix] removed from the original string.
 *
 * ### Examples
 * ```
 * println("kotlin.text".removePrefix("text"))
 * println("kotlin.text".removePrefix("kotlin"))
 * println("kotlin.text".removePrefix("kotlin."))
 * ```
 * The first example above prints 'kotlin.text' because it doesn't starts with 'text'.
 * Second example prints '.text' and third prints 'text'
 *
 * If this string starts with the given [prefix], returns a new string
 * with the prefix removed. Otherwise, returns this string.
 */
public fun String.removePrefix(prefix: CharSequence): String {
    // The match is case-sensitive; "Kotlin.text" keeps its "kotlin." prefix.
    if (this.startsWith(prefix)) {
        return this.substring(prefix.length)
    } else {
        return this
    }
}

/**
 * Returns the substring after the last occurrence of [delimiter],
 * or [missingDelimiterValue] if the delimiter is not found.
 */
public fun String.substringAfterLast(delimiter: Char, missingDelimiterValue: String = this): String {
    val index = lastIndexOf(delimiter)
    // e.g. "a/b/c" with '/' gives "c"; a trailing delimiter gives "".
    return if (index == -1) missingDelimiterValue else substring(index + 1, length)
}

/** Returns a subsequence of this char sequence having leading and trailing whitespace removed. */
public fun CharSequence.trim(): CharSequence {
    // Advances startIndex past leading whitespace, then moves endIndex back past trailing
    // whitespace. "  ab " gives start 2, end 3, "ab"; all-whitespace input gives empty.
    var startIndex = 0
    var endIndex = length - 1
    var startFound = false
    while (startIndex <= endIndex) {
        val index = if (!startFound) startIndex else endIndex
        val match = this[index].isWhitespace()
        if (!startFound) {
            if (!match) {
                startFound = true
            } else {
                startIndex += 1
            }
        } else {
            if (!match) break
            endIndex -= 1
        }
    }
    // endIndex is inclusive, hence the +1 for subSequence's exclusive end.
    return subSequence(startIndex, endIndex + 1)
}
