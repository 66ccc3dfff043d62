/*
 * Abstract base fragment whose subclasses share a grid view, two text views and a bottom button.
 * These are injected into public fields by the matching view binding.
 */
package com.selsavex.zixun.ui.userpreference;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.widget.SevenStarGridView;
import com.quavavo.meitu.R;

public abstract class AbsGirdViewFragment extends BaseMvpFragment {
    @BindView(R.id.grid_view)
    public SevenStarGridView mGridView;
    @BindView(R.id.text_view1)
    public TextView mRemindText;
    @BindView(R.id.text_view2)
    public TextView mStyleText;
    @BindView(R.id.bottom_btn)
    public Button mButton;
}
