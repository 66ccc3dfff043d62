package com.selsavex.zixun.ui.home.information;

import android.widget.ImageView;

import butterknife.BindView;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

/**
 * Row with one cover image and an overlay icon, both bound beside the base fields.
 */
public class InformationListAdapter$Info1ViewHolder extends InformationListAdapter$BaseInformationViewHolder {
    @BindView(R.id.row_image)
    public JiaSimpleDraweeView coverImage;
    @BindView(R.id.row_icon)
    public ImageView playIcon;
}
