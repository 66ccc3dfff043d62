/*
 * Checked exception whose only constructor is private and prefixes each message with
 * "BRAgentException : ".
 */
package com.welvilio.agent.util;

public final class AgentException extends Exception
{
  private static final long serialVersionUID = 1L;
  private static String messagePrefix = "BRAgentException : ";

  private AgentException(String message){ super(messagePrefix + message);}
}
