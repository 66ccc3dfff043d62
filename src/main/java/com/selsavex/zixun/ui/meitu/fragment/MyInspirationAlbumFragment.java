/*
 * Lists the user's inspiration albums on top of the generic refresh list fragment, with an add
 * button that opens the album editor with no album passed.
 */
package com.selsavex.zixun.ui.meitu.fragment;

import butterknife.OnClick;

import com.selsavex.zixun.InspirationPresenter;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.MorePopupDialog;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.InspirationActionListener;
import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.meitu.InspirationPictureEditActivity;

/**
 * 我的灵感画册列表
 */
public class MyInspirationAlbumFragment extends BaseRefreshListFragment<InspirationPictureBean, InspirationPresenter>
        implements InspirationActionListener, MorePopupDialog.MorePopupListener {

    @OnClick(R.id.add_btn)
    public void createPictures() {
        // a new, empty album; saving it opens its detail page
        startActivity(InspirationPictureEditActivity.createIntent(getContext()));
    }
}
