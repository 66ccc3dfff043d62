/*
 * Uploads local image files: fileParts turns paths into multipart parts, and uploadFile sends them
 * through the API and passes the result to callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.ImageModelEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人中心：上传头像等图片
 */
public class UserInfoPresenter extends BasePresenter<RemoteCallbacks, BaseView2> {

    public UserInfoPresenter(BaseView2 view) {
        super(new RemoteCallbacks(), view);
    }

    /** 每个路径作为一个 file 表单项上传；上传的文件记入 uploaded，供调用方清理 */
    public void uploadFile(List<String> paths, RemoteCallbacks.ResultCallback<ImageModelEntity, Error> callback, List<File> uploaded) {
        request(model.getApi().uploadFile(fileParts(paths, uploaded)), callback);
    }

    public static List<MultipartBody.Part> fileParts(List<String> paths, List<File> uploaded) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // An empty path list gives no parts, and repeated paths give repeated parts; uploaded must
        // be a non-null list that can be added to.
        for (String path : paths) {
            File file = new File(path);
            uploaded.add(file);
            // Every part is named file and labelled image/jpeg whatever the file holds; okhttp
            // reads the file only when the body is written.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        return parts;
    }
}
