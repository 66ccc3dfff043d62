/*
 * Wraps a diary detail response: a numeric status tagged status_code and the DiaryDetailBean
 * tagged live_diary.
 */
package com.selsavex.zixun.model.diary;

import com.selsavex.zixun.JsonFieldName;

public class DiaryDetailResultEntity {
    public int getStatus() {
        return status;
    }

    public DiaryDetailBean getDiary() {
        return diary;
    }

    public void setDiary(DiaryDetailBean diary) {
        this.diary = diary;
    }

    /**
     * True only for status 200; any other code, including the default 0, counts as failure.
     */
    public boolean isSuccess(){
        return status == 200;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @JsonFieldName(value = "status_code")
    public int status;

    @JsonFieldName(value = "live_diary")
    public DiaryDetailBean diary;
}
