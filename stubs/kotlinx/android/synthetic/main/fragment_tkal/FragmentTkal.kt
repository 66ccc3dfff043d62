/* Stand-in for Kotlin Android Extensions: the views of layout fragment_tkal that the code reads. */
package kotlinx.android.synthetic.main.fragment_tkal

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quavavo.meitu.R
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon
import com.selsavex.zixun.widget.cases.DesignerListLabelSelectView
import com.selsavex.zixun.widget.cases.DesignerListSelectBar
import kotlinx.android.synthetic.SyntheticViews

val Fragment.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
val Fragment.refresh_layout get() = SyntheticViews.find<PullToRefreshLayoutCommon>(this, R.id.refresh_layout)
val Fragment.select_bar get() = SyntheticViews.find<DesignerListSelectBar>(this, R.id.select_bar)
val Fragment.labels get() = SyntheticViews.find<DesignerListLabelSelectView>(this, R.id.labels)
