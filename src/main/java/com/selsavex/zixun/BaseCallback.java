/*
 * Read-only access to a message's header names, single headers and raw body bytes.
 */
package com.selsavex.zixun;

import java.util.Iterator;

/**
 * 一条 HTTP 消息的头和正文
 */
public interface BaseCallback {

    Iterator<String> headerNames();

    byte[] getBody();

    boolean containsHeader(String name);

    /** 没有这个头时为空串 */
    String getHeader(String name);
}
