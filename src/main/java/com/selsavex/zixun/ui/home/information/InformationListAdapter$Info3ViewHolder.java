package com.selsavex.zixun.ui.home.information;

import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

/**
 * Row with a single image and a time label.
 */
public class InformationListAdapter$Info3ViewHolder extends InformationListAdapter$BaseInformationViewHolder {
    @BindView(R.id.row_image)
    public JiaSimpleDraweeView image;
    @BindView(R.id.time_text)
    public TextView timeText;
}
