/*
 * A tab fragment that hosts the 3D list as a child fragment inside its container layout.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.meitu.fragment.Meitu3DListFragment;

/**
 * VR 标签页：显示 3D 实景列表
 */
public class VrFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it itself.
        return inflater.inflate(R.layout.fragment_tab_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager has already restored the list, so adding it
        // again would stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.tab_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.tab_content, Meitu3DListFragment.newInstance())
                    .commit();
        }
    }
}
