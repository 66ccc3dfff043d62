/*
 * Creates one instance at class load and hands that same instance to every caller of getAgent.
 */
package com.selsavex.zixun;

public final class AgentHolder {
    public static final com.welvilio.agent.an.b agent = new com.welvilio.agent.an.b();

    public static com.welvilio.agent.an.b getAgent() {
        return agent;
    }
}
