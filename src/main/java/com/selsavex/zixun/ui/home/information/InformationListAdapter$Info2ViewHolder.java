package com.selsavex.zixun.ui.home.information;

import butterknife.BindView;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

/**
 * Row with three image slots; all three ids must exist in the layout.
 */
public class InformationListAdapter$Info2ViewHolder extends InformationListAdapter$BaseInformationViewHolder {
    @BindView(R.id.row_image1)
    public JiaSimpleDraweeView image1;
    @BindView(R.id.row_image2)
    public JiaSimpleDraweeView image2;
    @BindView(R.id.row_image3)
    public JiaSimpleDraweeView image3;
}
