/*
 * Carries the task-center response: BaseEntity's own parceled fields plus one TaskCenterInfo
 * result. TaskCenterInfo gathers a user's nickname, photo URL, level and coin figures, a free-cash
 * amount, push and verify flags, a honor count, and four nested objects for daily logs, daily
 * tasks, extra reward and newbie tasks, each mapped from a JSON key. Parceling runs from outer to
 * inner: the outer writeToParcel lets BaseEntity write first, then writes the result with
 * writeParcelable, which in turn writes its scalar fields and each nested object. Reading mirrors
 * this exactly, so any field added at one level must be written and read at the same position.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class TaskCenterDetailEntity extends BaseEntity {


    /**
     * result carries no JsonFieldName annotation, as in MedalResult.
     */
    private TaskCenterInfo result;

    public TaskCenterDetailEntity() {
    }


    public TaskCenterInfo getResult() {
        return result;
    }

    public void setResult(TaskCenterInfo result) {
        this.result = result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseEntity's fields go first, and the Parcel constructor calls super(in) first for the
        // same reason, so the result is read from the position where it was written.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public TaskCenterDetailEntity(Parcel in) {
        super(in);
        // The TaskCenterInfo class loader lets readParcelable locate its CREATOR; a null result
        // writes a null marker and reads back as null.
        this.result = in.readParcelable(TaskCenterInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskCenterDetailEntity> CREATOR = new Parcelable.Creator<TaskCenterDetailEntity>() {
        @Override
        public TaskCenterDetailEntity createFromParcel(Parcel source) {
            return new TaskCenterDetailEntity(source);
        }

        @Override
        public TaskCenterDetailEntity[] newArray(int size) {
            return new TaskCenterDetailEntity[size];
        }
    };

    /**
     * Nested payload of the response; being static, it can be created and parceled without an
     * outer TaskCenterDetailEntity instance.
     */
    public static class TaskCenterInfo implements Parcelable {
        @JsonFieldName("nick_name")
        private String nickName;
        @JsonFieldName("photo_url")
        private String photoUrl;
        private String level;
        /**
         * Coin figures are longs and must be written with writeLong and read with readLong; mixing
         * in readInt would misalign every field after it.
         */
        @JsonFieldName("level_coins")
        private long levelCoins;
        @JsonFieldName("dalderix_coins")
        private long dalderixCoins;
        @JsonFieldName("next_level")
        private String nextLevel;
        @JsonFieldName("next_level_coins")
        private long nextLevelCoins;
        /**
         * freeCash is a float, so amounts are binary approximations; it is parceled with
         * writeFloat and readFloat.
         */
        @JsonFieldName("free_cash")
        private float freeCash;
        @JsonFieldName("push_status")
        private int pushStatus;
        /**
         * The four nested objects are Parcelable types written with writeParcelable. Any of them
         * may be null, which writes a null marker and reads back as null.
         */
        @JsonFieldName("daily_logs")
        private DailySignInEntity dailyLogs;
        @JsonFieldName("daily_tasks")
        private DailyTaskEntity dailyTask;
        @JsonFieldName("extra_reward")
        private ExtraRewardEntity extraReward;
        @JsonFieldName("new_tasks")
        private NewBieTaskEntity newbieTask;
        @JsonFieldName("verify_status")
        private int verifyStatus;
        @JsonFieldName("honor_count")
        private int honorCount;


        /**
         * Leaves numbers at 0 and objects null until setters or the JSON mapping fill them; the
         * getters do no null checks.
         */
        public TaskCenterInfo() {

        }


        public DailySignInEntity getDailyLogs() {
            return dailyLogs;
        }

        public DailyTaskEntity getDailyTask() {
            return dailyTask;
        }

        public ExtraRewardEntity getExtraReward() {
            return extraReward;
        }

        public float getFreeCash() {
            return freeCash;
        }

        public int getHonorCount() {
            return honorCount;
        }

        public String getLevel() {
            return level;
        }

        public long getLevelCoins() {
            return levelCoins;
        }

        public NewBieTaskEntity getNewbieTask() {
            return newbieTask;
        }

        public String getNextLevel() {
            return nextLevel;
        }

        public long getNextLevelCoins() {
            return nextLevelCoins;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public long getDalderixCoins() {
            return dalderixCoins;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        /**
         * Returns true only when verifyStatus is exactly 1; 0, 2 or any other value gives false,
         * e.g. setVerifyStatus(2) makes isVerify() false.
         */
        public boolean isVerify() {
            return verifyStatus == 1;
        }

        public void setDailyLogs(DailySignInEntity dailyLogs) {
            this.dailyLogs = dailyLogs;
        }

        public void setDailyTask(DailyTaskEntity dailyTask) {
            this.dailyTask = dailyTask;
        }

        public void setExtraReward(ExtraRewardEntity extraReward) {
            this.extraReward = extraReward;
        }

        public void setFreeCash(float freeCash) {
            this.freeCash = freeCash;
        }

        public void setHonorCount(int honorCount) {
            this.honorCount = honorCount;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLevelCoins(long levelCoins) {
            this.levelCoins = levelCoins;
        }

        public void setNewbieTask(NewBieTaskEntity newbieTask) {
            this.newbieTask = newbieTask;
        }

        public void setNextLevel(String nextLevel) {
            this.nextLevel = nextLevel;
        }

        public void setNextLevelCoins(long nextLevelCoins) {
            this.nextLevelCoins = nextLevelCoins;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public void setDalderixCoins(long dalderixCoins) {
            this.dalderixCoins = dalderixCoins;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
            dest.writeString(this.photoUrl);
            dest.writeString(this.level);
            dest.writeLong(this.levelCoins);
            dest.writeLong(this.dalderixCoins);
            dest.writeString(this.nextLevel);
            dest.writeLong(this.nextLevelCoins);
            dest.writeFloat(this.freeCash);
            dest.writeInt(this.pushStatus);
            // Each nested object is written with its class name before its contents, which is why
            // the constructor passes each type's class loader when reading it back.
            dest.writeParcelable(this.dailyLogs, flags);
            dest.writeParcelable(this.dailyTask, flags);
            dest.writeParcelable(this.extraReward, flags);
            dest.writeParcelable(this.newbieTask, flags);
            // verifyStatus and honorCount follow the nested objects, so they are read only after
            // all four nested reads have consumed their data.
            dest.writeInt(this.verifyStatus);
            dest.writeInt(this.honorCount);
        }

        /**
         * Reads in the exact order writeToParcel wrote: four strings and three longs interleaved,
         * a float, an int, four nested objects, then two ints.
         */
        public TaskCenterInfo(Parcel in) {
            this.nickName = in.readString();
            this.photoUrl = in.readString();
            this.level = in.readString();
            this.levelCoins = in.readLong();
            this.dalderixCoins = in.readLong();
            this.nextLevel = in.readString();
            this.nextLevelCoins = in.readLong();
            this.freeCash = in.readFloat();
            this.pushStatus = in.readInt();
            this.dailyLogs = in.readParcelable(DailySignInEntity.class.getClassLoader());
            this.dailyTask = in.readParcelable(DailyTaskEntity.class.getClassLoader());
            this.extraReward = in.readParcelable(ExtraRewardEntity.class.getClassLoader());
            this.newbieTask = in.readParcelable(NewBieTaskEntity.class.getClassLoader());
            this.verifyStatus = in.readInt();
            this.honorCount = in.readInt();
        }

        /**
         * Lets readParcelable in TaskCenterDetailEntity rebuild this class; Android looks it up by
         * the name CREATOR.
         */
        public static final Creator<TaskCenterInfo> CREATOR = new Creator<TaskCenterInfo>() {
            @Override
            public TaskCenterInfo createFromParcel(Parcel source) {
                return new TaskCenterInfo(source);
            }

            @Override
            public TaskCenterInfo[] newArray(int size) {
                return new TaskCenterInfo[size];
            }
        };
    }
}
