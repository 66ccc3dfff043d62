/*
 * One-method source of the current gateway Session.
 */
package com.selsavex.zixun;

/**
 * Gives the app's gateway session.
 */
public interface SessionProvider {
    Session getSession();
}
