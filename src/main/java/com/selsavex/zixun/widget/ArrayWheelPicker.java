/*
 * A bottom popup holding a vertical wheel that picks one entry from an array or list. Each setData
 * method installs an adapter and a change listener that keeps the wheel's index in position. The
 * sure button closes the popup and reports that index with the caller's tag; the collapse button
 * only closes it. Data must be set before the popup is shown, and the listener must be set before
 * the sure button is tapped.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.WheelVerticalView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.OnWheelChangedListener;
import com.selsavex.zixun.AbstractWheelTextAdapter;
import com.selsavex.zixun.ArrayWheelAdapter;
import com.quavavo.meitu.R;

import java.util.List;

@Instrumented
public class ArrayWheelPicker<T> extends BasePopupWindow implements View.OnClickListener
{
    private Context mContext;
    private WheelVerticalView wheelVerticalView;
    private OnItemSelectedListener listener;
    /**
     * Passed back unchanged to the listener, so one listener can tell several pickers apart; it
     * starts as "default".
     */
    private String tag;
    private int position = 0;//当前所选项
    private View popView;

    public ArrayWheelPicker(Context context)
    {
        super(context);
        tag = "default";
        mContext = context;
        // The layout is inflated without a parent, so the popup's width and height are set
        // explicitly below.
        popView = LayoutInflater.from(context).inflate(R.layout.popupwindow_wheel_picker, null);
        popView.findViewById(R.id.collapse_button).setOnClickListener(this);
        popView.findViewById(R.id.sure_button).setOnClickListener(this);
        wheelVerticalView = (WheelVerticalView) popView.findViewById(R.id.wheel_picker);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed from a dimension resource instead of being measured.
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp219));
        this.setFocusable(true);
        setAnimationStyle(R.anim.abc_slide_in_bottom);
    }

    /**
     * 返回当前数据数组
     */
    public T[] getDataArray(){
        if(wheelVerticalView!=null){
            // Relies on one of the setData methods having installed an ArrayWheelAdapter. A List
            // source gives an Object[] here.
            return (T[])((ArrayWheelAdapter) wheelVerticalView.getViewAdapter()).getItems();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ArrayWheelPicker.class);
        // Both buttons dismiss first, so the fade-out starts before the listener runs; only the
        // sure button reports a choice.
        dismiss();
        if(view.getId() == R.id.sure_button){
            // Reports the index last written by the changing listener, or the index given to a
            // two-argument setData.
            listener.OnItemSelected(tag,position);
        }
        MethodInfo.onClickEventEnd();
    }

    public void setCurrentItem(int index){
        if(wheelVerticalView!=null){
            wheelVerticalView.setCurrentItem(index);
        }
    }

    /**
     * 设置变长数组
     */
    public void setDataArrays(T[] t){
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<T>(mContext,t);
        adapter.setItemResource(R.layout.spinner_wheel_text_layout);
        adapter.setItemTextResourceId(R.id.text_content);
        wheelVerticalView.setViewAdapter(adapter);
        // The one-argument setters re-apply the remembered index, so new data opens at the earlier
        // choice.
        wheelVerticalView.setCurrentItem(position);
        wheelVerticalView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                // Keeps position in step with the wheel's current index so onClick can report it.
                position=newValue;
            }
        });
    }

    /**
     * 设置List数组
     */
    public void setDataList(List<T> t){
        // toArray returns an Object[], which getDataArray later casts back to T[].
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<T>(mContext,t.toArray());
        adapter.setItemResource(R.layout.spinner_wheel_text_layout);
        adapter.setItemTextResourceId(R.id.text_content);
        wheelVerticalView.setViewAdapter(adapter);
        wheelVerticalView.setCurrentItem(position);
        wheelVerticalView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                position=newValue;
            }
        });
    }

    /**
     * Receives the picker's tag and the chosen index when the sure button is tapped.
     */
    public interface OnItemSelectedListener{
        public void OnItemSelected(String tag,int psition);
    }

    public void setItemSelectedListener(OnItemSelectedListener listener){
        this.listener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 设置数组及当前所选项
     */
    public void setDataArrays(T[] t,int psition){
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<T>(mContext,t);
        adapter.setItemResource(R.layout.spinner_wheel_text_layout);
        adapter.setItemTextResourceId(R.id.text_content);
        wheelVerticalView.setViewAdapter(adapter);
        // The given index replaces the remembered one before the wheel is moved to it.
        position = psition;
        wheelVerticalView.setCurrentItem(position);
        wheelVerticalView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                position=newValue;
            }
        });
    }

    /**
     * 设置list的数据集合
     */
    public void setDataList(List<T> t,int psition){
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<T>(mContext,t.toArray());
        adapter.setItemResource(R.layout.spinner_wheel_text_layout);
        adapter.setItemTextResourceId(R.id.text_content);
        wheelVerticalView.setViewAdapter(adapter);
        position = psition;
        wheelVerticalView.setCurrentItem(position);
        wheelVerticalView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                position=newValue;
            }
        });
    }
}
