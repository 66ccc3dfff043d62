/*
 * Sends the decoration choices from the intro flow and loads or updates house details; the values
 * come from the view at the moment each call is made.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.BaseRedPacketEntity;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.model.user.UserPreferenceInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 装修偏好：提交引导页选的阶段、风格、户型；读取和更新房屋信息
 */
public class UserPreferencePresenter extends BasePresenter<RemoteCallbacks, HouseInfoView> {

    public UserPreferencePresenter(HouseInfoView view) {
        super(new RemoteCallbacks(), view);
    }

    /** 提交时页面已关闭，结果不再交给谁 */
    public void commitPreferences() {
        // The label is read now, on the calling thread, before the request goes out.
        UserLabelEntity label = view.getUserLabel();
        Map<String, Object> params = new HashMap<>();
        params.put("decoration_stage", label.getDecorationStage());
        params.put("decoration_style_list", label.getDecorationStyleList());
        params.put("house_type", label.getHouseType());
        // Fire-and-forget: the work runs on the io scheduler and no handler receives the result.
        model.getApi().commitPreferences(params).subscribeOn(SchedulerProvider.io()).subscribe();
    }

    public void loadPreferenceInfo(RemoteCallbacks.ResultCallback<UserPreferenceInfoEntity, Error> callback) {
        request(model.getApi().loadPreferenceInfo(), callback);
    }

    public void updateHouseInfo(RemoteCallbacks.ResultCallback<BaseRedPacketEntity, Error> callback) {
        // The parameters are taken from the view at the time of the call.
        request(model.getApi().updateHouseInfo(view.collectParams()), callback);
    }
}
