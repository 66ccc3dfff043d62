/*
 * Discards every call; it is the delegate DelegatingLogger uses before any other is set.
 */
package com.welvilio.agent.log;

public final class NullLogger
  implements Logger
{
  public final int getLevel()
  {
    // Reports 5, the DEBUG level, even though nothing is ever written.
    return 5;
  }

  public final void setLevel(int level)
  {
  }

  public final void separator(String message)
  {
  }

  public final void logException(String message, Throwable throwable)
  {
  }

  public final void debug(String message, Object... args)
  {
  }

  public final void error(String message, Object... args)
  {
  }

  public final void info(String message, Object... args)
  {
  }

  public final void verbose(String message, Object... args)
  {
  }

  public final void warn(String message, Object... args)
  {
  }
}
