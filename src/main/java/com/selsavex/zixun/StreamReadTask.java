/*
 * Runnable that reads an input stream line by line until it ends, collecting the text in a buffer,
 * and then passes the reader to aa.a.
 */
package com.selsavex.zixun;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamReadTask
  implements Runnable
{
  public InputStream stream;
  
  public StreamReadTask(InputStream stream)
  {
    this.stream = stream;
  }
  
  @Override
  public final void run()
  {
    InputStreamReader reader = new InputStreamReader(this.stream);
    BufferedReader bufferedReader = new BufferedReader(reader);
    StringBuffer buffer = new StringBuffer();
    String line;
    try
    {
      for (;;)
      {
        line = bufferedReader.readLine();
        if (line == null) {
          break;
        }
        // readLine strips line terminators, so each line is given a "\n" again.
        buffer.append(line).append("\n");
      }
    }
    catch (Throwable e)
    {
      // The reader still goes to aa.a when reading fails, before the method returns.
      com.welvilio.agent.aw.aa.a(bufferedReader);
      return;
    }
    com.welvilio.agent.aw.aa.a(bufferedReader);
  }
}
