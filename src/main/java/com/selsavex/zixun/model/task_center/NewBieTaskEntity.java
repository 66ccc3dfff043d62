/*
 * Holds the TaskBean list read from the "task_list" JSON key and carries it through a Parcel as a
 * typed list.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class NewBieTaskEntity implements Parcelable {
    @JsonFieldName("task_list")
    private List<TaskBean> taskList;

    public NewBieTaskEntity() {

    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores only each element's data, not its class name, so the reader must
        // pass TaskBean.CREATOR; a null list is written as a count of -1.
        dest.writeTypedList(this.taskList);
    }

    public NewBieTaskEntity(Parcel in) {
        // createTypedArrayList returns null when a -1 count was written, so taskList can still be
        // null after unparceling and callers need a null check.
        this.taskList = in.createTypedArrayList(TaskBean.CREATOR);
    }

    public static final Creator<NewBieTaskEntity> CREATOR = new Creator<NewBieTaskEntity>() {
        @Override
        public NewBieTaskEntity createFromParcel(Parcel source) {
            return new NewBieTaskEntity(source);
        }

        @Override
        public NewBieTaskEntity[] newArray(int size) {
            return new NewBieTaskEntity[size];
        }
    };
}
