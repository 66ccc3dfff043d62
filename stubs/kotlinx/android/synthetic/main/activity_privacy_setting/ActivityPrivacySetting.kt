/* Stand-in for Kotlin Android Extensions: the views of layout activity_privacy_setting that the code reads. */
package kotlinx.android.synthetic.main.activity_privacy_setting

import android.app.Activity
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quavavo.meitu.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
val Activity.check_box get() = SyntheticViews.find<CheckBox>(this, R.id.check_box)
