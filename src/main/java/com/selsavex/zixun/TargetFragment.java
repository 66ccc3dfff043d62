/*
 * Background task that takes the current API response from ComponentInit.EventHandler and, when it
 * succeeded, saves the data string from its JSON body as the collect list in AppPrefs.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsavex.zixun.model.user.CollectEntity;
import com.selsavex.zixun.service.BackgroundTaskService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TargetFragment implements BackgroundTaskService.Task {
    @Override
    public void execute(Context context, Bundle bundle) {
        // handle data scheduler task, such as network request
        ApiResponse response = ComponentInit.EventHandler.getResponse();
        // handler result
        if (response.isSuccess()) {
            try {
                // A body that is not valid JSON lands in the catch and leaves the saved collects
                // unchanged.
                JSONObject jsonObject = new JSONObject(response.body);
                String collectsData = jsonObject.optString("data");
                // The raw data string is saved only if it parses to at least one CollectEntity; a
                // missing or empty data field, or an empty array, keeps the previously saved
                // value.
                if (!TextUtils.isEmpty(collectsData)) {
                    List<CollectEntity> collectEntityList = JSON.parseArray(collectsData, CollectEntity.class);
                    Logger.log("DownCollectEntityTask", "CollectEntity:" + collectsData);
                    if (collectEntityList != null && collectEntityList.size() > 0) {
                        AppPrefs.saveCollects(collectsData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
