/*
 * Contract shared by the loggers here: message methods, exception logging, a separator and a
 * numeric level.
 */
package com.welvilio.agent.log;

public abstract interface Logger
{
  /**
   * Levels run from ERROR = 1 to DEBUG = 5; the implementations here write a call when their level
   * is at least the call's, so DEBUG lets everything through.
   */
  public static final int LEVEL_DEBUG = 5;
  public static final int LEVEL_VERBOSE = 4;
  public static final int LEVEL_INFO = 3;
  public static final int LEVEL_WARN = 2;
  public static final int LEVEL_ERROR = 1;

  public abstract int getLevel();

  public abstract void setLevel(int level);

  public abstract void separator(String message);

  public abstract void logException(String message, Throwable tr);

  public abstract void debug(String message, Object... args);

  public abstract void verbose(String message, Object... args);

  public abstract void info(String message, Object... args);

  public abstract void warn(String message, Object... args);

  public abstract void error(String message, Object... args);
}
