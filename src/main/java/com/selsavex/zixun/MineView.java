/*
 * Page contract: logged-out state, profile-edit hint, or the user's image and nickname.
 */
package com.selsavex.zixun;

/**
 * “我的”页面
 */
public interface MineView extends BaseView3 {
    void showUnloggedState();

    void showEditProfileHint();

    void showUserInfo(String imageUrl, String nickname);
}
