/*
 * Runs a ResultProvider on a new thread and lets the caller wait a bounded time for its result.
 * The thread stores the provider's value in result and then counts down a latch that startAndWait
 * waits on.
 */
package com.welvilio.agent.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CountDownThread extends NamedThread
{
  private CountDownLatch latch = null;
  private ResultProvider provider = null;
  /**
   * Non-positive timeouts keep this 500 ms default.
   */
  private int timeoutMillis = 500;
  public Object result = null;
  private NamedThread worker;
  public CountDownThread(int timeout, ResultProvider resultProvider){this(timeout, resultProvider ,(byte)0);}

  private CountDownThread(int timeout, String name, ResultProvider resultProvider, CountDownLatch countDownLatch)
  {
    super(name);
    this.latch = countDownLatch;
    this.provider = resultProvider;
    if (timeout > 0)
      this.timeoutMillis = timeout;
  }
  
private CountDownThread(int timeout, ResultProvider resultProvider, byte unused)
  {
    this(timeout, "CDL", resultProvider, new CountDownLatch(1));
  }

  public final void startAndWait()
  {
    try
    {
      start();
      if (latch != null && latch.getCount() > 0L){
      	// Returns once the provider finishes or the timeout passes; after a timeout getResult may
      	// still give null. A second call fails in start, and that exception is caught and printed.
      	latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
      }
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }
  

  public final Object getResult()
  {
    return this.result;
  }
  
@Override
public void run() {
	if(provider != null){
		result = provider.provide();
	}
	
	if(latch != null)
		latch.countDown();
}

  public static abstract interface ResultProvider
  {
    public abstract Object provide();
  }
}
