/*
 * Writes timestamped lines of the form "yyyy-MM-dd HH:mm:ss [level] message" to one file, flushing
 * after each line. The level starts at 0, so nothing is written until setLevel is given a value
 * from 1 to 5. Each method then writes only when the level reaches its threshold, and writeLog
 * does the formatting and writing.
 */
package com.welvilio.agent.log;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileLogger
  implements Logger
{
  private final PrintWriter writer;
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  private Date date = new Date();
  private int level;

  public FileLogger(String path)
  {
    File file = new File(path);
    try
    {
      if (!file.exists())
        file.createNewFile();
      // FileOutputStream(path) without append mode truncates the file, so each new FileLogger
      // starts it empty; any failure here becomes a RuntimeException.
      writer = new PrintWriter(new FileOutputStream(path));
    }
    catch (Throwable e)
    {
      throw new RuntimeException(e);
    }
  }

  public final void debug(String message, Object... args)
  {
    if (this.level == 5)
      writeLog("debug", message, args);
  }

  public final void error(String message, Object... args)
  {
    if (this.level > 0)
      writeLog("error", message, args);
  }

  public final int getLevel()
  {
    return this.level;
  }

  public final void info(String message, Object... args)
  {
    if (level >= 3)
      writeLog("info", message, args);
  }

  public final void logException(String message, Throwable throwable)
  {
    if (this.level > 0)
    {
      writeLog("error", message, new Object[0]);
      // With a null throwable only the error line is written.
      if (throwable != null)
        throwable.printStackTrace(this.writer);
      this.writer.flush();
    }
  }

  public final void separator(String message)
  {
  }

  public final void setLevel(int newLevel)
  {
    if ((newLevel > 5) || (newLevel <= 0))
      return;
    level = newLevel;
    // The confirmation is written only if the new level is at least 3; setLevel(2), for example,
    // changes the level silently.
    info("File Log Level: ".concat(String.valueOf(newLevel)));
  }

  public final void verbose(String message, Object... args)
  {
    if (level >= 4)
      writeLog("verbose", message, args);
  }

  public final void warn(String message, Object... args)
  {
    if (level >= 2)
      writeLog("warn", message, args);
  }

  private void writeLog(String levelName, String message, Object... args)
  {
    try
    {
      message = String.format(message, args);
    }
    catch (Throwable formatError)
    {
      // When formatting fails on a non-empty message, the raw pattern is written unformatted; a
      // null or empty one is replaced by a note of the error and logged as error.
      if (TextUtils.isEmpty(message))
      {
        message = "write log format error: " + formatError.toString();
        levelName = "error";
      }
    }
    date.setTime(System.currentTimeMillis());
    try
    {
      this.writer.write(this.dateFormat.format(this.date) + " [" + levelName + "] " + message + "\n");
      this.writer.flush();
    }
    catch (Throwable writeError)
    {
      writeError.printStackTrace();
      this.writer.write(this.dateFormat.format(this.date) + " [" + levelName + "] " + writeError.getMessage() + "\n");
      this.writer.flush();
    }
  }
}
