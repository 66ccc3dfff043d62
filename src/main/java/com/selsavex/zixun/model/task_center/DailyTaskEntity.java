/*
 * Describes a daily task panel: the total task count, the finished count, a completion percentage
 * as a float, rule lines and a list of TaskBean items, all read from JSON keys and all carried in
 * a Parcel.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class DailyTaskEntity implements Parcelable {
    @JsonFieldName(value = "total_count")
    private int totalCount;
    @JsonFieldName(value = "task_finished_count")
    private int finishedCount;
    /**
     * Stored as received and never computed here from finishedCount and totalCount, so its scale,
     * fraction or percent, is not fixed by this class.
     */
    @JsonFieldName(value = "task_percent")
    private float taskPercent;
    @JsonFieldName(value = "task_rule")
    private List<String> taskRule;
    @JsonFieldName(value = "task_list")
    private List<TaskBean> taskList;

    public int getFinishedCount() {
        return finishedCount;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public float getTaskPercent() {
        return taskPercent;
    }

    public List<String> getTaskRule() {
        return taskRule;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    public void setTaskPercent(float taskPercent) {
        this.taskPercent = taskPercent;
    }

    public void setTaskRule(List<String> taskRule) {
        this.taskRule = taskRule;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public DailyTaskEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two ints, a float, the rule strings and the task list, in that order; the Parcel
     * constructor must read the float with readFloat at the third position, or every later value
     * is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.finishedCount);
        dest.writeFloat(this.taskPercent);
        dest.writeStringList(this.taskRule);
        dest.writeTypedList(this.taskList);
    }

    /**
     * Mirrors writeToParcel; each TaskBean is rebuilt through TaskBean.CREATOR, and a list written
     * as null comes back as null.
     */
    public DailyTaskEntity(Parcel in) {
        this.totalCount = in.readInt();
        this.finishedCount = in.readInt();
        this.taskPercent = in.readFloat();
        this.taskRule = in.createStringArrayList();
        this.taskList = in.createTypedArrayList(TaskBean.CREATOR);
    }

    public static final Parcelable.Creator<DailyTaskEntity> CREATOR = new Parcelable.Creator<DailyTaskEntity>() {
        @Override
        public DailyTaskEntity createFromParcel(Parcel source) {
            return new DailyTaskEntity(source);
        }

        @Override
        public DailyTaskEntity[] newArray(int size) {
            return new DailyTaskEntity[size];
        }
    };
}
