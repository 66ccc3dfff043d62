/*
 * Fetches one page of company search results with Volley, parses the JSON reply with GsonHelper
 * and passes the entity or an Error to the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.common.mricovolley.VolleyError;
import com.selsavex.zixun.RemoteCallbacks.ResultCallback;
import com.selsavex.zixun.model.home.zx.ZxCompanyListEntity;

import java.util.Locale;

public class ZxSearchPresenter extends BasePresenter<Object,ZxSearchView> {

    /**
     * Each presenter instance creates its own request queue when it is constructed.
     */
    public RequestQueue requestQueue = Volley.newRequestQueue(true);


    public ZxSearchPresenter(ZxSearchView view) {
        super(view);
    }

    public void loadCompanyList(int i, String str, final ResultCallback<ZxCompanyListEntity, Error> resultCallback) {
        // Pages below 1 are clamped, so 0 or -3 both request page 1.
        if (i <= 1) {
            i = 1;
        }

        // The coordinates are fixed at 0 and the type, tag, good_at and area filters are empty, so
        // only the city tag, the page and the encoded keyword vary.
        String string = String.format(Locale.getDefault(),
                "http://m.decor.example/new_zhuangxiu/ajax_shop_list_2016/?areaflag=%s&page=%d&lat1=%.8f&lng1=%.8f&type=%s&tag=%s&good_at=%s&area=%s&action=page&extra_data=1&returns=ajax&keyword=%s",
                view.getCityTag(),
                Integer.valueOf(i),
                Float.valueOf(0.0F),
                Float.valueOf(0.0F),
                "",
                "",
                "",
                "",
                StringUtil.encode(str)
        );
        System.out.println("<<<<<<" + string);
        requestQueue.add(new StringRequest(string, new NetworkResponse.SuccessListener<String>() {

            public void onResponse(String str) {
                System.out.println("<<<<<<" + str);
                try {
                        GsonHelper gsonHelper = new GsonHelper();

                        ZxCompanyListEntity entity = gsonHelper.fromJson(str, ZxCompanyListEntity.class);
                        // Every entity that parses is marked with status 200 before success is
                        // reported.
                        entity.setStatusCode(200);
                        resultCallback.onRemoteResultSuccess(entity);
                } catch (Exception e) {
                    resultCallback.onRemoteResultFail(new Error(e.getMessage()));
                }
            }
        }, new NetworkResponse.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures carry Volley's message, which may be null.
                resultCallback.onRemoteResultFail(new Error(volleyError.getMessage()));
            }
        }));
    }
}
