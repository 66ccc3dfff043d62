/*
 * Thin wrapper over the RemoteCallbacks API for case reviews: both methods pass their maps
 * straight to the matching API call and return its Observable2 unchanged, leaving threading and
 * subscription to the caller.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;

import java.util.HashMap;

/**
 * 案例留言：按案例分页查询，提交留言或回复
 */
public class ReviewService extends RemoteCallbacks {

    public Observable2<ReviewSearchListEntity> searchReviews(HashMap<String, Object> params) {
        return getApi().searchReviews(params);
    }

    public Observable2<ReviewSubmitEntity> submitReview(HashMap<String, Object> body) {
        return getApi().submitReview(body);
    }
}
