/*
 * Holds a visit detail row's address, remark and call-service text views, filled by
 * ReservationDetailItemVisitView_ViewBinding.
 */
package com.selsavex.zixun.ui.home.user;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavavo.meitu.R;

public class ReservationDetailItemVisitView extends LinearLayout {

    @BindView(R.id.tv_address)
    public TextView    mTvAddress;
    @BindView(R.id.tv_remark)
    public TextView    mTvRemark;
    @BindView(R.id.tv_call_client_service)
    public TextView    mTvCallClientService;

    protected ReservationDetailItemVisitView() {
        super(null);
    }
}
