/*
 * Maps non-negative ints to words in both directions, normalizing each word by the wordCase mode
 * before it is stored or looked up. Lookups fall back to number parsing: first after an optional
 * prefix, then on the whole word when parseNumbers is set. getWord falls back to the number's text
 * with the prefix in front. Values below zero or above maxValue are rejected by add and getWord,
 * and parsing returns -1 for them.
 */
package com.selsavex.zixun;

import java.util.HashMap;

public class IntDictionary
{
  public static Integer[] INTEGER_CACHE = new Integer[64];
  
  public HashMap indexToWord;
  
  public int maxValue;
  
  public String name;
  
  public boolean parseNumbers;
  
  public String prefix;
  
  public HashMap wordToIndex;
  
  public int wordCase;
  
  static
  {
    for (int i = 0; i < INTEGER_CACHE.length; i++) {
      INTEGER_CACHE[i] = new Integer(i);
    }
  }
  
  public IntDictionary(String name, int wordCase)
  {
    this.name = name;
    this.wordCase = wordCase;
    this.wordToIndex = new HashMap();
    this.indexToWord = new HashMap();
    this.maxValue = Integer.MAX_VALUE;
  }
  
  /**
   * Values 0 to 63 reuse the cached Integer objects; any other value gets a new one.
   */
  public static Integer box(int value)
  {
    if ((value < 0) || (value >= INTEGER_CACHE.length)) {
      return new Integer(value);
    }
    return INTEGER_CACHE[value];
  }
  
  public void checkRange(int value)
  {
    if ((value < 0) || (value > this.maxValue))
    {
      StringBuilder message = new StringBuilder();
      message.append(this.name);
      message.append(" ");
      message.append(value);
      message.append("is out of range");
      throw new IllegalArgumentException(message.toString());
    }
  }
  
  // wordCase 2 upper-cases, 3 lower-cases, anything else keeps the word as given
  public final String normalize(String word)
  {
    int i = this.wordCase;
    if (i == 2) {
      return word.toUpperCase();
    }
    if (i == 3) {
      return word.toLowerCase();
    }
    return word;
  }
  
  /**
   * Returns -1 for text that is not a number or lies outside 0..maxValue; with maxValue 10, for
   * example, "12" gives -1.
   */
  public final int parseNumber(String text)
  {
    try
    {
      int parsed = Integer.parseInt(text);
      if ((parsed >= 0) && (parsed <= this.maxValue)) {
        return parsed;
      }
    }
    catch (NumberFormatException ignored) {}
    return -1;
  }
  
  public final void add(int value, String word)
  {
    checkRange(value);
    Integer boxed = box(value);
    word = normalize(word);
    this.wordToIndex.put(word, boxed);
    this.indexToWord.put(boxed, word);
  }
  
  /**
   * Both sides must share wordCase because the other dictionary's keys are already normalized in
   * its own mode. Matching entries from other overwrite these, and its values are not checked
   * against this maxValue.
   */
  public final void addAll(IntDictionary other)
  {
    if (this.wordCase == other.wordCase)
    {
      this.wordToIndex.putAll(other.wordToIndex);
      this.indexToWord.putAll(other.indexToWord);
      return;
    }
    StringBuilder message = new StringBuilder();
    message.append(other.name);
    message.append(": wordcases do not match");
    throw new IllegalArgumentException(message.toString());
  }
  
  /**
   * Only the word-to-value direction is added, so several words can map to one value while getWord
   * keeps returning the word registered through add.
   */
  public final void addWordOnly(int value, String word)
  {
    checkRange(value);
    Integer boxed = box(value);
    word = normalize(word);
    this.wordToIndex.put(word, boxed);
  }
  
  /**
   * With wordCase 2 and prefix "X", the word "x7" becomes "X7"; if that is not mapped, "7" is
   * parsed to give 7, provided it is within maxValue.
   */
  public final int indexOf(String word)
  {
    word = normalize(word);
    Integer index = (Integer)this.wordToIndex.get(word);
    if (index != null) {
      return index.intValue();
    }
    String currentPrefix = this.prefix;
    if ((currentPrefix != null) && (word.startsWith(currentPrefix)))
    {
      int i = parseNumber(word.substring(this.prefix.length()));
      if (i >= 0) {
        return i;
      }
    }
    if (this.parseNumbers) {
      return parseNumber(word);
    }
    return -1;
  }
  
  public final void setMaxValue(int value)
  {
    this.maxValue = value;
  }
  
  public final void setParseNumbers(boolean parseNumbers)
  {
    this.parseNumbers = parseNumbers;
  }
  
  public final void setPrefix(String prefix)
  {
    this.prefix = normalize(prefix);
  }
  
  /**
   * An unmapped value falls back to its digits, with the prefix if one is set: value 7 with prefix
   * "X" gives "X7", and without a prefix gives "7".
   */
  public final String getWord(int value)
  {
    checkRange(value);
    String str = (String)this.indexToWord.get(box(value));
    if (str != null) {
      return str;
    }
    str = Integer.toString(value);
    if (this.prefix != null) {
      str = this.prefix + str;
    }
    return str;
  }
}
