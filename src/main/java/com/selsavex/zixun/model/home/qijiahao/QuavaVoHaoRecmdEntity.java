/*
 * Holds a list of recommended items under the records key. @Keep keeps the class and members from
 * being removed or renamed during shrinking.
 */
package com.selsavex.zixun.model.home.qijiahao;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

@SuppressLint("ParcelCreator")
@Keep
public class QuavaVoHaoRecmdEntity extends BaseEntity {

    @JsonFieldName(value = "records")
    private List<QuavaVoHaoRecmdItemBean> records;

    public List<QuavaVoHaoRecmdItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<QuavaVoHaoRecmdItemBean> records) {
        this.records = records;
    }
}
