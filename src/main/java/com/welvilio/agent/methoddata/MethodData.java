/*
 * Mutable record of one traced method call: it adds url, referer, fragment hash, view id, extra
 * text and payload to the method, timing and thread fields inherited from BaseTrace, which
 * toString also reads. Values go in through setters and come out through getters or toString.
 */
package com.welvilio.agent.methoddata;

import com.welvilio.agent.trace.BaseTrace;

/**
 * 自定义方法追踪数据封装结构
 */
public final class MethodData extends BaseTrace {
    // 全路径地址
    private String url;

    /**
     * Written by setReferer; its only getter is private, so outside code cannot read it back.
     */
    private String referer;

    // Fragment hash code
    private int fragmentHashCode;

    // View 的 id 名
    private String viewId;

    // 附加的自定义信息
    private String extraMessage;

    /**
     * Free-form string with a public getter and setter; toString leaves it and referer out.
     */
    private String payload;

    private String getReferer() {
        return referer;
    }

    private int getFragmentHashCode() {
        return fragmentHashCode;
    }

    public final void setFragmentHashCode(int fragmentHashCode) {
        this.fragmentHashCode = fragmentHashCode;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setReferer(String referer) {
        this.referer = referer;
    }

    public final void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public final void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public final String getUrl() {
        return url;
    }

    public final String getViewId() {
        return viewId;
    }

    public final String getExtraMessage() {
        return extraMessage;
    }

    public final String getPayload() {
        return payload;
    }

    @Override
    public final String toString() {
        // Values are joined as they are, so a null field prints as the text null and quotes inside
        // a value are not escaped.
        return "MethodData{" + "url='" + url + '\'' + ", fragmentHashCode=" + fragmentHashCode + ", viewId='"
                + viewId + '\'' + ", extraMessage='" + extraMessage + '\'' + ", activityName='"
                + activityName + '\'' + ", fragmentName='" + fragmentName + '\'' + ", methodName='"
                + methodName + '\'' + ", methodType=" + methodType + ", methodStatus=" + methodStatus
                + ", methodTime=" + methodTime + ", methodTimeStamp=" + methodTimeStamp + ", threadId=" + threadId
                + ", threadName='" + threadName + '\'' + ", isMain=" + isMain + '}';
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }

}
