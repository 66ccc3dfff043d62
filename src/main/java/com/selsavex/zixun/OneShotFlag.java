/*
 * A synchronized boolean latch: signal sets it once and wakes waiters, await blocks until it is
 * set without clearing it, and consume reads and clears it.
 */
package com.selsavex.zixun;

public final class OneShotFlag
{
  public boolean signaled;
  
  public synchronized void await()
    throws InterruptedException
  {
    while (!this.signaled) {
      wait();
    }
  }
  
  public synchronized boolean consume()
  {
    boolean wasSignaled = this.signaled;
    this.signaled = false;
    return wasSignaled;
  }
  
  public synchronized boolean signal()
  {
    if (this.signaled) {
      return false;
    }
    this.signaled = true;
    notifyAll();
    return true;
  }
}
