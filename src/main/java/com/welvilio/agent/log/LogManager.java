/*
 * Holds the single DelegatingLogger handed out by getLogger and a stored level, 3 by default.
 * setLevel only records the level. setLogger applies it to the new delegate before installing it
 * and notes whether that delegate is a FileLogger.
 */
package com.welvilio.agent.log;

public final class LogManager
{
  private static DelegatingLogger logger;
  private static int level;
  private static boolean fileLogging;

  static
  {
    logger = new DelegatingLogger();
    level = 3;
    fileLogging = false;
  }

  public static void setLevel(int newLevel)
  {
    if ((newLevel > 5) || (newLevel <= 0))
      return;
    level = newLevel;
  }

  public static boolean isFileLogging()
  {
    return fileLogging;
  }

  public static Logger getLogger()
  {
    return logger;
  }

  public static void setLogger(Logger delegate)
  {
    delegate.setLevel(level);
    logger.setDelegate(delegate);
    fileLogging = (delegate instanceof FileLogger);
  }
}
