/*
 * Popup offering three comment orderings, shown below an anchor view. The constructor inflates the
 * layout, sets an icon on each of the three text views and routes taps on the three containers to
 * onClick; initBasePopupWindow overrides the base-class hook with the window's size, animation and
 * touch settings. A tap maps its container to an order string and compares it with the order
 * passed to the constructor: a different order goes to orderBy, the current one to locateComment.
 * The popup is dismissed after every tap.
 */
package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.widget.BasePopupWindow;
import com.quavavo.meitu.R;

@Instrumented
public class PostCommentFilterPopupWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * orderBy receives a newly chosen order string, and locateComment fires when the tapped order
     * matches the current one.
     */
    public interface OnOrderByClickListener {
        void orderBy(String type);
        void locateComment();
    }


    private OnOrderByClickListener mListener;
    /**
     * Holds the current order, which the constructor replaces with the caller's value; onClick
     * compares against it but never updates it.
     */
    private String mType = "time_asc";


    public PostCommentFilterPopupWindow(Context context, String type, OnOrderByClickListener listener) {
        super(context);
        mType = type;
        mListener = listener;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_post_comment_filter_pop_window, null);
        rootView.findViewById(R.id.container1).setOnClickListener(this);
        rootView.findViewById(R.id.container2).setOnClickListener(this);
        rootView.findViewById(R.id.container3).setOnClickListener(this);


        TextView tv1 = rootView.findViewById(R.id.text_view1);
        tv1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock, 0, 0, 0);
        TextView tv2 = rootView.findViewById(R.id.text_view2);
        tv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock1, 0, 0, 0);
        TextView tv3 = rootView.findViewById(R.id.text_view3);
        tv3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user, 0, 0, 0);


        setContentView(rootView);
    }

    @Override
    public void initBasePopupWindow() {
        setAnimationStyle(R.style.Animation_Popup_From_Right_Top);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //去掉背景、否则下面两个属性不起作用
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击弹窗外可以消失
        setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        setFocusable(true);
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, PostCommentFilterPopupWindow.class);
        int id = view.getId();
        // The empty string marks a click on any view other than the three containers, which skips
        // the listener but still dismisses the popup.
        String type = "";
        switch (id) {
            case R.id.container1:
                type = "time_asc";
                break;
            case R.id.container2:
                type = "time_desc";
                break;
            case R.id.container3:
                type = "owner";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(type)) {
            if (mListener != null) {
                // Example: if the popup was built with "time_asc", tapping container2 calls
                // orderBy("time_desc"), while tapping container1 calls locateComment().
                if (!type.equals(mType)) {
                    mListener.orderBy(type);
                }
                else {
                    mListener.locateComment();
                }
            }
        }
        dismiss();
        MethodInfo.onClickEventEnd();
    }

    public void show(View anchor) {
        if (anchor != null) {
            // 在控件下方显示
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Offsets are in screen pixels: 70 dp left of the anchor's left edge and 10 px below
            // its bottom edge; a null anchor shows nothing.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DensityUtils.dp2px(70.0F), location[1] + anchor.getHeight() + 10);
        }
    }
}
