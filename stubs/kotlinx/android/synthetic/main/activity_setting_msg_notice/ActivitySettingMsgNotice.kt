/* Stand-in for Kotlin Android Extensions: the views of layout activity_setting_msg_notice that the code reads. */
package kotlinx.android.synthetic.main.activity_setting_msg_notice

import android.app.Activity
import android.widget.TextView
import com.quavavo.meitu.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.tv_notice_status get() = SyntheticViews.find<TextView>(this, R.id.tv_notice_status)
val Activity.tv_notice_hint get() = SyntheticViews.find<TextView>(this, R.id.tv_notice_hint)
