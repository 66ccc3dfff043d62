/*
 * Loads one case's info by caseId through BasePresenter.request, using a RemoteCallbacks model of
 * its own.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;

/**
 * 图片所属案例和设计师的信息
 */
public class DesignerPresenter extends BasePresenter<RemoteCallbacks, DesignerInfoView> {

    public DesignerPresenter(DesignerInfoView view) {
        super(new RemoteCallbacks(), view);
    }

    public void loadCaseInfo(String caseId, RemoteCallbacks.ResultCallback<PictureCaseInfoEntity, Error> callback) {
        request(model.getApi().loadCaseInfo(caseId), callback);
    }
}
