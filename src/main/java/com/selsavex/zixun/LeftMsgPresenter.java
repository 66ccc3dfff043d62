/*
 * Presenter that forwards review searches and review submissions to a ReviewService it creates
 * itself. The caller's parameter map goes to that service, and each result goes back through the
 * inherited request method to the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;

import java.util.HashMap;

public class LeftMsgPresenter extends BasePresenter2<ReviewService,LeftMsgView> {
    public LeftMsgPresenter(LeftMsgView view) {
        super(view);
        model = new ReviewService();
    }

    public void loadList(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<ReviewSearchListEntity, Error> listener){
        request(model.searchReviews(params), listener);
    }
    public void submitReview(HashMap<String, Object> body, RemoteCallbacks.ResultCallback<ReviewSubmitEntity, Error> listener){
        request(model.submitReview(body), listener);
    }
}
