/* Stand-in for Kotlin Android Extensions: the views of layout fragment_tkmine that the code reads. */
package kotlinx.android.synthetic.main.fragment_tkmine

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quavavo.meitu.R
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView
import kotlinx.android.synthetic.SyntheticViews

val Fragment.recycle_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycle_view)
val Fragment.text_view get() = SyntheticViews.find<TextView>(this, R.id.text_view)
val Fragment.ic_settings get() = SyntheticViews.find<ImageView>(this, R.id.ic_settings)
val Fragment.imageView10 get() = SyntheticViews.find<JiaSimpleDraweeView>(this, R.id.imageView10)
val Fragment.textView22 get() = SyntheticViews.find<TextView>(this, R.id.textView22)
