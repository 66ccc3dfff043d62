/*
 * Holds the level entries and rule text for a coin level description, filled from the JSON keys
 * level_list and rule_list, and passed between Android components as a Parcelable. writeToParcel
 * writes the base fields, then the level list, then the rule list. The Parcel constructor reads
 * them back in that same order, so the two methods must always change together.
 */
package com.selsavex.zixun.model.coin;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class CoinAboutLevelEntity extends BaseEntity {

    public final static Parcelable.Creator<CoinAboutLevelEntity> CREATOR = new Parcelable.Creator<CoinAboutLevelEntity>() {
        @Override
        public CoinAboutLevelEntity createFromParcel(Parcel in) {
            return new CoinAboutLevelEntity(in);
        }

        public CoinAboutLevelEntity[] newArray(int size) {
            return new CoinAboutLevelEntity[size];
        }
    };

    @JsonFieldName("level_list")
    private List<CoinAboutLevelItemEntity> mLevelList;

    @JsonFieldName("rule_list")
    private List<String> mRuleList;

    public List<CoinAboutLevelItemEntity> getLevelList() {
        return mLevelList;
    }

    public List<String> getRuleList() {
        return mRuleList;
    }

    public void setLevelList(List<CoinAboutLevelItemEntity> levelList) {
        mLevelList = levelList;
    }

    public void setRuleList(List<String> ruleList) {
        mRuleList = ruleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so that super(parcel) in the reading constructor consumes them
        // before the lists are read.
        super.writeToParcel(dest, flags);
        dest.writeList(mLevelList);
        dest.writeStringList(mRuleList);
    }

    /**
     * Reads in write order: base fields, level list, rule list. Changing the order would shift
     * every later value. The level list starts as an empty ArrayList because readList appends into
     * an existing list rather than creating one.
     */
    public CoinAboutLevelEntity(Parcel parcel){
        super(parcel);
        mLevelList = new ArrayList<CoinAboutLevelItemEntity>();
        parcel.readList(mLevelList, CoinAboutLevelItemEntity.class.getClassLoader());
        mRuleList = parcel.createStringArrayList();
    }

    public CoinAboutLevelEntity(){
        super();
    }
}
