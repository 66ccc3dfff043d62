/*
 * Groups a note, a list of specials and a list of videos taken from one JSON object under the keys
 * note, special_list and video_list. Each getter returns the stored reference itself, so a change
 * made to a returned list also shows up in this object.
 */
package com.selsavex.zixun.model.raiders;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.note.NoteEntity;
import com.selsavex.zixun.model.special.SpecialEntity;
import com.selsavex.zixun.model.video.VideoEntity;

import java.util.List;

public class RaidersListHeaderEntity {

    @JsonFieldName("note")
    private NoteEntity mNote;
    @JsonFieldName("special_list")
    private List<SpecialEntity> mSpecialList;
    @JsonFieldName("video_list")
    private List<VideoEntity> mVideoList;

    public NoteEntity getNote() {
        return mNote;
    }

    public List<SpecialEntity> getSpecialList() {
        return mSpecialList;
    }

    public List<VideoEntity> getVideoList() {
        return mVideoList;
    }

    public void setNote(NoteEntity note) {
        mNote = note;
    }

    public void setSpecialList(List< SpecialEntity> specialList) {
        mSpecialList = specialList;
    }

    public void setVideoList(List<VideoEntity> videoList) {
        mVideoList = videoList;
    }
}
