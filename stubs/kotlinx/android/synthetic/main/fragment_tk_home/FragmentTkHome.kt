/* Stand-in for Kotlin Android Extensions: the views of layout fragment_tk_home that the code reads. */
package kotlinx.android.synthetic.main.fragment_tk_home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quavavo.meitu.R
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon
import kotlinx.android.synthetic.SyntheticViews

val Fragment.recycle_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycle_view)
val Fragment.refresh_layout get() = SyntheticViews.find<PullToRefreshLayoutCommon>(this, R.id.refresh_layout)
val Fragment.hoverIcons get() = SyntheticViews.find<RecyclerView>(this, R.id.hoverIcons)
