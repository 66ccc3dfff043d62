/*
 * Wraps either one QuavaVoHaoItemBean or a list of RecmdUserBean so both kinds can sit in one
 * adapter list as a MultiItemEntity. getItemType forwards to the item bean when one is set.
 * Otherwise it reports a fixed type for the user list, and -1 when neither is set.
 */
package com.selsavex.zixun.model.home.qijiahao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class QuavaVoHaoMutiItemEntity implements MultiItemEntity {

    private QuavaVoHaoItemBean mQuavaVoHaoItemBean;
    private List<RecmdUserBean> mRecmdUserBeans;

    /**
     * Either argument may be null; which one is non-null decides the item type.
     */
    public QuavaVoHaoMutiItemEntity(QuavaVoHaoItemBean quavaVoHaoItemBean, List<RecmdUserBean> recmdUserBeans) {
        mQuavaVoHaoItemBean = quavaVoHaoItemBean;
        mRecmdUserBeans = recmdUserBeans;
    }

    @Override
    public int getItemType() {
        // The item bean takes precedence: if both fields are set, the user list is ignored when
        // picking the type.
        if (mQuavaVoHaoItemBean != null) {
            return mQuavaVoHaoItemBean.getItemType();
        } else if (mRecmdUserBeans != null) {
            // recommended user list
            return 6;
        }
        // Reached when both fields are null, for example after the no-argument constructor with no
        // setters called.
        return -1;
    }

    public QuavaVoHaoItemBean getQuavaVoHaoItemBean() {
        return mQuavaVoHaoItemBean;
    }

    public List<RecmdUserBean> getRecmdUserBeans() {
        return mRecmdUserBeans;
    }

    public void setQuavaVoHaoItemBean(QuavaVoHaoItemBean quavaVoHaoItemBean) {
        mQuavaVoHaoItemBean = quavaVoHaoItemBean;
    }

    public void setRecmdUserBeans(List<RecmdUserBean> recmdUserBeans) {
        mRecmdUserBeans = recmdUserBeans;
    }

    public QuavaVoHaoMutiItemEntity() {
    }
}
