/*
 * Holds the reservation screen's views in public fields. MeReservationFragment_ViewBinding fills
 * these fields from the inflated layout and clears them again on unbind.
 */
package com.selsavex.zixun.ui.home.user;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.BaseMvpFragment;
import com.quavavo.meitu.R;

public class MeReservationFragment extends BaseMvpFragment {

    /**
     * Each field is null until the binding constructor runs, and null again after unbind.
     */
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.tv_title)
    public TextView  tvTitle;
    @BindView(R.id.tv_subtitle)
    public TextView  tvSubtitle;
    @BindView(R.id.tv_time)
    public TextView  tvTime;
    @BindView(R.id.tv_call_client_service)
    public TextView  tvCallClienSerview;
    @BindView(R.id.recycler_view)
    public RecyclerView  recyclerView;
}
