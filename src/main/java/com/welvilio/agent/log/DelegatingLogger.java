/*
 * Forwards every logging call to a replaceable delegate, starting with a NullLogger so nothing is
 * written until one is set. Each call and each swap hold this object's lock, so calls through this
 * logger run one at a time and see either the old or the new delegate, never a mix.
 */
package com.welvilio.agent.log;

public final class DelegatingLogger
  implements Logger
{
  private Logger delegate = new NullLogger();

  /**
   * A null logger is stored as given and makes every later forwarding call throw
   * NullPointerException.
   */
  public final void setDelegate(Logger logger)
  {
    synchronized (this)
    {
      delegate = logger;
    }
  }

  public final void verbose(String message, Object... args)
  {
    synchronized (this)
    {
      delegate.verbose(message, args);
    }
  }

  public final void info(String message, Object... args)
  {
    synchronized (this)
    {
      delegate.info(message, args);
    }
  }

  public final void warn(String message, Object... args)
  {
    synchronized (this)
    {
      delegate.warn(message, args);
    }
  }

  public final void error(String message, Object... args)
  {
    synchronized (this)
    {
      delegate.error(message, args);
    }
  }

  public final void debug(String message, Object... args)
  {
    synchronized (this)
    {
      delegate.debug(message, args);
    }
  }

  public final void separator(String message)
  {
  }

  public final void logException(String message, Throwable throwable)
  {
    synchronized (this)
    {
      delegate.logException(message, throwable);
    }
  }

  public final int getLevel()
  {
    synchronized (this)
    {
      int i = delegate.getLevel();
      return i;
    }
  }

  public final void setLevel(int level)
  {
    synchronized (this)
    {
      delegate.setLevel(level);
    }
  }
}
