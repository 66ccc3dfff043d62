package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.meitu.R;
import com.selsavex.zixun.model.cases.CaseItemBean;
import com.selsavex.zixun.ui.home.TKALFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CaseListTabTest extends BackendTest {

    @Test
    public void theCasesTabPagesThroughTheServersCases() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TKALFragment fragment = new TKALFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("静谧北欧", ((CaseItemBean) adapter.getData().get(0)).getTitle());

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(9);
        waitFor(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return adapter.getData().size() == 12;
        });
        assertTrue(FileUtil.readString(activity, "labels").contains("现代"));
    }
}
