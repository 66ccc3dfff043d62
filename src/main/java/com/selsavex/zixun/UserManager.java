/*
 * An eager singleton that stores a login result: the session id as the token, then the user's
 * profile and id, and then posts an enabled LoginResult on the app event bus.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.UserEntity;

/**
 * 保存登录结果：会话id和用户资料，并告知登录成功
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void saveUser(LoginEntity loginEntity) {
        // A null result stores nothing and posts no event.
        if (loginEntity == null) {
            return;
        }
        // A missing session id is saved as an empty token.
        AppPrefs.saveToken(loginEntity.getSessionId() == null ? "" : loginEntity.getSessionId());
        LoginEntity.UserInfoEntity info = loginEntity.getUserInfo();
        // Without user info only the token is saved, and the event is still posted.
        if (info != null) {
            UserEntity user = new UserEntity();
            user.setId(info.getUserId());
            user.setMobile(info.getPhone());
            user.setNike_name(info.getNickName());
            user.setAbsolute_face_image_url(info.getPhotoUrl());
            user.setIdentity(String.valueOf(info.getIdentity()));
            AppPrefs.saveUser(user);
            AppPrefs.saveUserId(info.getUserId());
        }
        AppEventBus.getDefault().post(new LoginResult().setEnabled(true));
    }

    public void saveLogin(LoginEntity loginEntity) {
        saveUser(loginEntity);
    }
}
