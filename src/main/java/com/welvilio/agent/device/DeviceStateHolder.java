package com.welvilio.agent.device;

import com.welvilio.sdk.agent.business.entity.DeviceStateInfoBean;

/**
 * <p>
 *     一条device状态的持有者
 * </p>
 */
public class DeviceStateHolder {

    /**
     * 最大容量
     */
    private static int MAX_CAPACITY = 256;

    /**
     * 最小容量
     */
    private static int MIN_CAPACITY = 1;

    /**
     * 默认的容量为128条
     */
    private static int DEFAULT_CAPACITY = 128;

    /**
     * 该对象引用数
     */
    private int refCount;

    /**
     * 状态
     */
    private DeviceStateInfoBean stateBean;

    /**
     * 构造DeviceStateHolder对象
     * @param stateBean 状态
     */
    public DeviceStateHolder(DeviceStateInfoBean stateBean) {
        // The count starts at 0. retain() and release() change it without any bounds check.
        this.refCount = 0;
        this.stateBean = stateBean;
    }

    private DeviceStateHolder() {
    }

    /**
     * 设置状态
     *
     * @param stateBean 设置状态
     */
    public final void setStateBean(DeviceStateInfoBean stateBean) {
        this.stateBean = stateBean;
    }

    /**
     * 对象引用数自增
     */
    public final void retain() {
        refCount += 1;
    }

    /**
     * 引用数自减
     *
     * @return 自减后的引用数
     */
    public final int release() {
        // Returns the count after decrementing, which can go below zero if release() is called
        // more often than retain().
        refCount -= 1;
        return refCount;
    }

    /**
     * 获取状态
     *
     * @return 状态
     */
    public final DeviceStateInfoBean getStateBean() {
        return this.stateBean;
    }

    /**
     * 引用数减去oldRef
     *
     * @param oldRef 引用数
     *
     * @return 减去后的引用数
     */
    public final int releaseBy(int oldRef) {
        // Subtracts oldRef in one step, for example a count of 3 with releaseBy(3) gives 0. The
        // result is not clamped.
        refCount -= oldRef;
        return refCount;
    }
}
