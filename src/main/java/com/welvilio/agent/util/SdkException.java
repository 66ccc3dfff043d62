/*
 * Checked exception built from a message, a cause, or both; the message-only form passes a null
 * cause.
 */
package com.welvilio.agent.util;

public final class SdkException extends Exception
{
  public SdkException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public SdkException(String message){
	  this(message, null);
  }

  public SdkException(Throwable cause)
  {
    super(cause);
  }
}
