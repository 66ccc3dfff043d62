/*
 * Writes log calls to Android logcat under the tag BRSDK-Agent. Every public method first returns
 * at once when Agent.getInstance().isLogEnabled() is false. It then compares the call's level with
 * the logger's level before handing the format string and arguments to logFormatted, which formats
 * them and picks the matching Log method.
 */
package com.welvilio.agent.log;

import android.util.Log;

import com.welvilio.agent.core.Agent;

public final class AndroidLogger
  implements Logger
{

  private static final String appTag = "XYZ";
  /**
   * Starts at LEVEL_DEBUG, so every method writes until setLevel lowers it.
   */
  private int level = LEVEL_DEBUG;

  private static void logFormatted(String priority, String format, Object... args)
  {
    String message;
    try
    {
      message = String.format(format, args);
    }
    catch (Throwable throwable)
    {
      // A bad pattern or argument, such as %d given a String, logs the exception's text instead of
      // dropping the call.
      message = throwable.toString();
    }
    // each priority is written to logcat at its matching level
    if (priority.equals("d"))
      Log.d(TAG, message);
    else if (priority.equals("i"))
      Log.i(TAG, message);
    else if (priority.equals("w"))
      Log.w(TAG, message);
    else if (priority.equals("v"))
      Log.v(TAG, message);
    else if (priority.equals("e"))
      Log.e(TAG, message);
  }

  public final void debug(String message, Object... args)
  {
    if (Agent.getInstance().isLogEnabled() == false)
      return;
    // Debug output needs the level to be exactly LEVEL_DEBUG; any lower level hides it.
    if (level == LEVEL_DEBUG)
      logFormatted("d", message, args);
  }

  public final void error(String message, Object... args)
  {
    if (Agent.getInstance().isLogEnabled() == false)
      return;
    if (level > 0)
      logFormatted("e", message, args);
  }

  public final int getLevel()
  {
    return this.level;
  }

  public final void info(String message, Object... args)
  {
    if (Agent.getInstance().isLogEnabled() == false)
      return;
    if (level >= LEVEL_INFO)
      logFormatted("i", message, args);
  }

  public final void logException(String message, Throwable throwable)
  {
    if (Agent.getInstance().isLogEnabled() == false)
      return;
    // Passing the throwable lets logcat append its stack trace after the message.
    if (level > 0)
    	Log.e(TAG, message, throwable);
  }

  public final void separator(String message)
  {
    if (Agent.getInstance().isLogEnabled() == false)
      return;
    if (level == LEVEL_DEBUG)
    {
    }
  }

  public final void setLevel(int newLevel)
  {
    // Only 1 to 5 is accepted; anything else throws and leaves the current level unchanged.
    if ((newLevel > LEVEL_DEBUG) || (newLevel <= 0))
    	throw new IllegalArgumentException("Log level is not between ERROR and DEBUG");
    level = newLevel;
  }

  public final void verbose(String message, Object... args)
  {
    if (Agent.getInstance().isLogEnabled() == false)
      return;
    if (level >= LEVEL_VERBOSE)
      logFormatted("v", message, args);
  }

  public final void warn(String message, Object... args)
  {
    if (Agent.getInstance().isLogEnabled() == false)
      return;
    if (level >= LEVEL_WARN)
      logFormatted("w", message, args);
  }

  private static final String TAG = "BRSDK-Agent";

}
