/*
 * Pop-up menu fragment for a picture item, offering edit, delete, manage and cancel. newInstance
 * stores the listener and bean in fields. onViewCreated hides buttons according to the bean, and
 * onClick passes the chosen action to the listener and closes the menu. Each click is bracketed by
 * MethodInfo enter and end calls from the instrumentation SDK.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.quavavo.meitu.R;

@Instrumented
public class MorePopupDialog extends BaseFragment3 implements View.OnClickListener {
    public MorePopupListener listener;
    public InspirationPictureBean bean;

    /**
     * bean must be non-null before the view is created, because onViewCreated reads it without a
     * null check.
     */
    public static MorePopupDialog newInstance(MorePopupListener listener, InspirationPictureBean bean) {
        MorePopupDialog fragment = new MorePopupDialog();
        fragment.setListener(listener);
        fragment.setBean(bean);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, MorePopupDialog.class);
        switch (view.getId()) {
            case R.id.edit_btn:
                // With no listener, the edit, delete and manage buttons do nothing and the menu
                // stays open; only cancel always dismisses.
                if (listener != null) {
                    listener.edit();
                    dismiss();
                }
                break;
            case R.id.del_btn:
                if (listener != null) {
                    listener.delete();
                    dismiss();
                }
                break;
            case R.id.manage_btn:
                if (listener != null) {
                    listener.manage();
                    dismiss();
                }
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meitu_edit_pop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A default item (status 1) keeps only manage and cancel. A non-default item with an image
        // count of 0 keeps edit and delete but loses manage and the first divider.
        if (bean.getDefaultStatus() == 1) {
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
            view.findViewById(R.id.edit_btn).setVisibility(View.GONE);
            view.findViewById(R.id.divider2).setVisibility(View.GONE);
            view.findViewById(R.id.del_btn).setVisibility(View.GONE);
        } else if (bean.getImageCount() == 0) {
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
            view.findViewById(R.id.manage_btn).setVisibility(View.GONE);
        }
        view.findViewById(R.id.edit_btn).setOnClickListener(this);
        view.findViewById(R.id.del_btn).setOnClickListener(this);
        view.findViewById(R.id.manage_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        // Turns off cancelling, so the menu is normally closed through its buttons.
        setCancelable(false);
    }

    public void setBean(InspirationPictureBean bean) {
        this.bean = bean;
    }

    public void setListener(MorePopupListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        // Returns the bottom-sheet dialog style for this menu.
        return R.style.BottomSheetDialogStyle;
    }

    public interface MorePopupListener {
        void edit();

        void delete();

        void manage();
    }
}
