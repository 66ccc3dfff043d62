/*
 * Holds one company reservation row: company name, time, status icon, status text and a
 * TagFlowLayout of tags. ReservationCompanyItemView_ViewBinding fills these fields.
 */
package com.selsavex.zixun.ui.home.user;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavavo.meitu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReservationCompanyItemView extends LinearLayout {

    @BindView(R.id.tv_company_name)
    public TextView        mTvCompanyName;
    @BindView(R.id.tv_time)
    public TextView        mTvTime;
    @BindView(R.id.iv_status_icon)
    public ImageView       mIvStatusIcon;
    @BindView(R.id.tv_status)
    public TextView        mTvStatus;
    /**
     * Bound to the id_flowlayout view, which must be a TagFlowLayout from the flow-layout library.
     */
    @BindView(R.id.id_flowlayout)
    public TagFlowLayout   mTagFlowLayout;

    protected ReservationCompanyItemView() {
        super(null);
    }
}
