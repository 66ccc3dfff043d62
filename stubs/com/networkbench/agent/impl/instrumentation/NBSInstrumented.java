package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the NetworkBench APM agent's marker annotation (the agent is not served); it marks
 * classes the agent would instrument and does nothing.
 */
@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
