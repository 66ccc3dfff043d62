/*
 * Reuses the user web-view fragment and changes only its navigation: a back icon is set and
 * tapping it finishes the hosting activity.
 */
package com.selsavex.zixun.ui.home;

import android.view.View;

import com.selsavex.zixun.ColorUtils;
import com.quavavo.meitu.R;

public class AccountManagerFragment extends BaseUserFragment{

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    @Override
    public void initViews() {
        // Inherited setup runs first, then the nav icon and left-click handler are set on top of
        // it.
        super.initViews();
        setNavIcon(ColorUtils.getDrawable(getHostContext(), R.drawable.ic_back_nav));
        setLeftClickListener(this::onBackClicked);
    }
}
