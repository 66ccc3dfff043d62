package com.selsavex.zixun;

import android.text.TextUtils;

import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments and state.
 */
public final class Preconditions {

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference the object reference to check for nullity
   * @return {@code reference} if it is not null
   * @throws NullPointerException if {@code reference} is null
   */
  @EnsuresNonNull("#1")
  public static <T> T checkNotNull(T reference) {
    // Throws NullPointerException with no message.
    Objects.requireNonNull(reference);
    return reference;
  }

  /**
   * @see android.text.TextUtils#isEmpty(CharSequence)
   */
  @EnsuresNonNull("#1")
  public static String checkNotEmpty(String string) {
    // Both null and "" fail, and they throw IllegalArgumentException rather than
    // NullPointerException.
    if (TextUtils.isEmpty(string)) throw new IllegalArgumentException();
    return string;
  }

  /**
   * Ensures the truth of an expression.
   *
   * @param expression a boolean expression
   * @throws IllegalArgumentException if {@code expression} is false
   */
  public static void checkArgument(boolean expression) {
    if (!expression) throw new IllegalArgumentException();
  }

  /**
   * Ensures the truth of an expression, with an error message.
   *
   * @param expression a boolean expression
   * @param errorMessage an error message e.g. {@link #toString()} of the object which verify
   *     expression
   * @throws IllegalArgumentException if {@code expression} is false
   */
  public static void checkArgument(boolean expression, Object errorMessage) {
    // The message is converted with String.valueOf only on failure, so a costly toString is
    // skipped on success. A null message becomes "null".
    if (!expression) throw new IllegalArgumentException(String.valueOf(errorMessage));
  }

  /**
   * Ensures the validity of an operation's state.
   *
   * @param expression a boolean expression
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkState(boolean expression) {
    if (!expression) throw new IllegalStateException();
  }

  /**
   * Ensures the validity of an operation's state, with an error message.
   *
   * @param expression a boolean expression
   * @param errorMessage an error message e.g. {@link #toString()} of the object which verify
   *     expression
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) throw new IllegalStateException(String.valueOf(errorMessage));
  }

  /**
   * Ensures that {@code index} lies within [{@code start}, {@code end}).
   */
  public static int checkElementIndex(int index, int start, int end) {
    // The start is inclusive and the end exclusive. With start 0 and end 3, indices 0 to 2 pass
    // and 3 throws. If start >= end, every index throws.
    if (index < start || index >= end) throw new IndexOutOfBoundsException();
    return index;
  }
}
