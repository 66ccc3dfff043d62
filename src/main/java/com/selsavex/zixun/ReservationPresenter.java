/*
 * Submits the reservation form by reading its parameters from the view and sending them through
 * the RemoteCallbacks API, with the caller's callback receiving the result.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.reservation.ReservationResult;

/**
 * 免费预约：提交表单的手机号、城市和来源
 */
public class ReservationPresenter extends BasePresenter<RemoteCallbacks, ReservationView> {

    public ReservationPresenter(ReservationView view) {
        super(new RemoteCallbacks(), view);
    }

    @SuppressWarnings("unchecked")
    public void reserve(RemoteCallbacks.ResultCallback<ReservationResult, Error> callback) {
        // The view's params are read at the moment reserve is called, so the form must be filled
        // in before that.
        request(model.getApi().reserve(view.getParams()), callback);
    }
}
