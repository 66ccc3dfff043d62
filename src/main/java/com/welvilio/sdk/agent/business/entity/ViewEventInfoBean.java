/*
 * Plain page event fields; the Us suffix marks values in microseconds.
 */
package com.welvilio.sdk.agent.business.entity;

import java.util.List;

/**
 * 页面事件：model 1 为加载，2 为停留；type 1 为H5，2 为Activity，3 为Fragment
 */
public class ViewEventInfoBean extends BaseEventInfo {
    public int mModel;
    public int mType;
    public String mName;
    public String mParentView;
    public String mParam;
    public String mCorrelationId;
    public boolean isCustom;
    public boolean mIsSlow;
    public long mLoadTimeUs;
    public long mStayTimeUs;
    /**
     * Per-thread method timings, such as the list that BaseFilter.getThreadMethodInfo builds.
     */
    public List<ThreadMethodInfoBean> mThreadMethodInfo;
}
