/*
 * Presenter for real-name verification. Each method hands a gateway call or an upload to the
 * inherited helpers and reports the result through the given callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.task_center.AuthenticResult;

import java.io.File;
import java.util.List;

/**
 * 实名认证：查询认证状态、上传身份证照片、提交姓名号码和照片地址
 */
public class AuthenticationPresenter extends UserInfoPresenter {

    public AuthenticationPresenter(AuthenticationView view) {
        super(view);
    }

    public void getAuthenticResult(RemoteCallbacks.ResultCallback<AuthenticResult, Error> callback) {
        request(model.getApi().getAuthenticResult(), callback);
    }

    public void uploadImages(List<String> paths, RemoteCallbacks.ResultCallback<ImageModelEntity, Error> callback, List<File> uploaded) {
        // Passes the arguments to uploadFile unchanged.
        uploadFile(paths, callback, uploaded);
    }

    public void submit(RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        // Parameters are taken from the view at the moment of the call, so the form must be filled
        // first; the view is cast to AuthenticationView.
        request(model.getApi().submitAuthentication(((AuthenticationView) view).getSubmitParams()), callback);
    }
}
