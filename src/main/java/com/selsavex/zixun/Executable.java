/*
 * One abstract method makes this a functional interface, implementable by no-argument void
 * lambdas.
 */
package com.selsavex.zixun;

public interface Executable { void execute(); }
