/*
 * Packs an id string and an integer step into a Parcelable. The step carries the JsonFieldName key
 * decorative_step and stays 0 when never set, which is also what an unset instance writes to the
 * parcel.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class StrategyOpenParams implements Parcelable {
    private String id;
    @JsonFieldName("decorative_step")
    private int decorativeStep;

    public StrategyOpenParams() {
    }

    public int getDecorativeStep() {
        return decorativeStep;
    }

    public String getId() {
        return id;
    }

    public void setDecorativeStep(int decorativeStep) {
        this.decorativeStep = decorativeStep;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeInt(this.getDecorativeStep());
    }

    /**
     * Reads the id and then the int step, matching writeToParcel. CREATOR routes createFromParcel
     * here, and newArray only allocates an array of nulls.
     */
    public StrategyOpenParams(Parcel in) {
        this.setId(in.readString());
        this.setDecorativeStep(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StrategyOpenParams> CREATOR = new Creator<StrategyOpenParams>() {
        @Override
        public StrategyOpenParams createFromParcel(Parcel source) {
            return new StrategyOpenParams(source);
        }

        @Override
        public StrategyOpenParams[] newArray(int size) {
            return new StrategyOpenParams[size];
        }
    };
}
