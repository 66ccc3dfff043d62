/*
 * One step of a level progress list: a level name and an int status. isFinish reports true only
 * when the status equals STATUS_FINISH, which is 1.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;

public class CoinLevelProgressEntity {

    private static final int STATUS_FINISH = 1;

    @JsonFieldName("level_name")
    private String mName;

    @JsonFieldName("status")
    private int mStatus;

    public String getName() {
        return mName;
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean isFinish() {
        return STATUS_FINISH == getStatus();
    }

    public void setName(String name) {
        mName = name;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
