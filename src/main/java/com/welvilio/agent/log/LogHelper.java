/*
 * Static shortcuts that log a plain message with no arguments through the logger from
 * LogManager.getLogger(), captured once at class load. The message still passes through
 * String.format, so a stray % can make it fail to format.
 */
package com.welvilio.agent.log;

public final class LogHelper
{
  private static Logger logger;

  static {
    logger = LogManager.getLogger();
  }

  public static void info(String message)
  {
    LogHelper.logger.info(message, new Object[0]);
  }

  public static void warn(String message)
  {
    LogHelper.logger.warn(message, new Object[0]);
  }

  public static void error(String message)
  {
    LogHelper.logger.error(message, new Object[0]);
  }

  private static void debug(String message)
  {
    LogHelper.logger.debug(message, new Object[0]);
  }

  public static void logException(String message, Throwable throwable) {
    LogHelper.logger.logException(message, throwable);
  }
}
