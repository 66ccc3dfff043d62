/*
 * Chooses which profile state MineView shows: for a logged-in user, an edit hint plus the saved
 * avatar URL and nickname, with empty strings when no user is stored; otherwise the logged-out
 * state.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.UserEntity;

public class MinePresenter extends BasePresenter2<Object, MineView> {

    public MinePresenter(MineView view) {
        super(view);
    }


    public void refreshUserInfo() {
        if(AppPrefs.isLoggedIn()) {
            mView.showEditProfileHint();
            UserEntity user = AppPrefs.loadUser();
            String imageUrl = user!=null ? AppPrefs.loadUser().getAbsolute_face_image_url():"";
            String userName = user!=null ? AppPrefs.loadUser().getNike_name():"";
            mView.showUserInfo(imageUrl,userName);
        } else {
            mView.showUnloggedState();
        }

    }
}
