/*
 * Singly linked node that carries a size count and a payload, with a link to the following node.
 */
package com.selsavex.zixun;

import com.welvilio.agent.at.by;

public final class ChainNode {
   public ChainNode next;
   public int size;
   public by payload;

   public ChainNode() {
   }

   public ChainNode(byte ignored) {
      this();
   }
}
