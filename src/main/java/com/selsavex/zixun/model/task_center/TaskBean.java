/*
 * Describes one task entry: icon URL, name, tip text, a finished count, a total count, button
 * text, a link and an int status. Values come from JSON through JsonFieldName keys and travel as a
 * Parcel. NewBieTaskEntity holds lists of it and parcels them with writeTypedList, which relies on
 * the CREATOR below.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class TaskBean implements Parcelable {
    @JsonFieldName("icon_url")
    private String iconUrl;
    @JsonFieldName("task_name")
    private String taskName;
    @JsonFieldName("task_tip")
    private String taskTip;
    /**
     * The field is finishCount while the JSON key is "finished_count"; the annotation, not the
     * name, links them.
     */
    @JsonFieldName("finished_count")
    private int finishCount;
    @JsonFieldName("total_count")
    private int totalCount;
    @JsonFieldName("button_text")
    private String buttonText;
    @JsonFieldName("task_link")
    private String taskLink;
    /**
     * status has no JsonFieldName annotation, unlike the other fields.
     */
    private int status;

    public TaskBean() {

    }


    public String getButtonText() {
        return buttonText;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskTip() {
        return taskTip;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTip(String taskTip) {
        this.taskTip = taskTip;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings and three ints are written in this exact sequence. TaskBean(Parcel) must
        // read them in the same order, since a Parcel carries no field names.
        dest.writeString(this.iconUrl);
        dest.writeString(this.taskName);
        dest.writeString(this.taskTip);
        dest.writeInt(this.finishCount);
        dest.writeInt(this.totalCount);
        dest.writeString(this.buttonText);
        dest.writeString(this.taskLink);
        dest.writeInt(this.status);
    }

    public TaskBean(Parcel in) {
        this.iconUrl = in.readString();
        this.taskName = in.readString();
        this.taskTip = in.readString();
        this.finishCount = in.readInt();
        this.totalCount = in.readInt();
        this.buttonText = in.readString();
        this.taskLink = in.readString();
        this.status = in.readInt();
    }

    /**
     * NewBieTaskEntity passes this CREATOR to createTypedArrayList, which calls createFromParcel
     * once per list element.
     */
    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
        @Override
        public TaskBean createFromParcel(Parcel source) {
            return new TaskBean(source);
        }

        @Override
        public TaskBean[] newArray(int size) {
            return new TaskBean[size];
        }
    };
}
