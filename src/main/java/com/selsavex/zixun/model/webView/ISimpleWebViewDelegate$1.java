package com.selsavex.zixun.model.webView;

import android.app.Activity;

import com.selsavex.zixun.CTListenerHolder;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.util.ReservationManager;

/**
 * CT callback bound to a delegate. Only code 80201 and a failed pre-login send the user to login,
 * and only when an Activity is available.
 */
public class ISimpleWebViewDelegate$1 implements CTListenerHolder.CTListener {
    public final ISimpleWebViewDelegate outer;

    public ISimpleWebViewDelegate$1(final ISimpleWebViewDelegate outer) {
        this.outer = outer;
    }

    @Override
    public void ctAuthFail(int code) {
        // Other failure codes are ignored.
        if (code == 80201) {
            Activity activity = outer.getActivity();
            if (activity != null) {
                LinkRouter.openLogin(activity);
            }
        }
    }

    @Override
    public void getUserInfoSuccess() {
        // getActivity may be null here, and it is passed to reserveWithCallback unchecked. Both
        // reservation outcomes are ignored.
        ReservationManager.Companion.getInstance().reserveWithCallback(outer.getActivity(), new ReservationManager.ReservationCallback() {
            @Override
            public void onReservationSuccess() {
            }

            @Override
            public void onReservationFail() {
            }
        });
    }

    @Override
    public void requestPreLoginFail(String json) {
        // Login opens after any pre-login failure, whatever the JSON contains.
        System.out.println("requestPreLoginFail json = " + json);
        Activity activity = outer.getActivity();
        if (activity != null) {
            LinkRouter.openLogin(activity);
        }
    }

    @Override
    public void getUserInfoFail() {

    }
}
