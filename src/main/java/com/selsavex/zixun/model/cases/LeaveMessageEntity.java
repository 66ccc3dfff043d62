/*
 * Holds one message record between a sender and a receiver about a target, with an optional parent
 * message, as private fields reached through getters and setters that keep the snake_case names.
 * It implements Parcelable by hand: writeToParcel emits nineteen values, and the Parcel
 * constructor reads them back in the identical order. That order differs from the order in which
 * the fields are declared. Each of the nineteen fields carries a JsonFieldName key equal to its
 * own name.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class LeaveMessageEntity implements Parcelable {
    public static final Creator<LeaveMessageEntity> CREATOR = new Creator<LeaveMessageEntity>() {
        @Override
        public LeaveMessageEntity createFromParcel(Parcel in) {
            return new LeaveMessageEntity(in);
        }

        @Override
        public LeaveMessageEntity[] newArray(int size) {
            return new LeaveMessageEntity[size];
        }
    };
    /**
     * The fields are declared alphabetically, but parceling follows another order: id, the sender
     * group, the receiver group, type, content, the target group, verify_status, send_time, the
     * parent pair and finally send_time_str.
     */
    @JsonFieldName("content")
    private String content;
    /**
     * Every key in this class matches its field name exactly, unlike the camelCase beans elsewhere
     * in this package.
     */
    @JsonFieldName("id")
    private int id;
    /**
     * parent_content and parent_id sit together here but are separated in the Parcel, where
     * parent_id goes out as an int just before parent_content.
     */
    @JsonFieldName("parent_content")
    private String parent_content;
    @JsonFieldName("parent_id")
    private int parent_id;
    @JsonFieldName("receiver_id")
    private int receiver_id;
    /**
     * The identity fields are plain ints; this class neither checks nor interprets their values.
     */
    @JsonFieldName("receiver_identity")
    private int receiver_identity;
    @JsonFieldName("receiver_nick_name")
    private String receiver_nick_name;
    @JsonFieldName("receiver_photo_url")
    private String receiver_photo_url;
    /**
     * send_time and send_time_str are both Strings, and this class does no conversion between
     * them.
     */
    @JsonFieldName("send_time")
    private String send_time;
    @JsonFieldName("send_time_str")
    private String send_time_str;
    @JsonFieldName("sender_id")
    private int sender_id;
    @JsonFieldName("sender_identity")
    private int sender_identity;
    @JsonFieldName("sender_nick_name")
    private String sender_nick_name;
    @JsonFieldName("sender_photo_url")
    private String sender_photo_url;
    /**
     * target_id, target_object and target_title describe the message's subject, but in the Parcel
     * target_object and target_title come before target_id.
     */
    @JsonFieldName("target_id")
    private int target_id;
    @JsonFieldName("target_object")
    private int target_object;
    @JsonFieldName("target_title")
    private String target_title;
    @JsonFieldName("type")
    private int type;
    /**
     * An int that is only stored and parceled; nothing here acts on its value.
     */
    @JsonFieldName("verify_status")
    private int verify_status;

    public LeaveMessageEntity() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel. If, for example,
     * writeToParcel gained a writeInt right after id with no matching read, sender_id would
     * receive that value, and every later read would shift by one slot.
     */
    public LeaveMessageEntity(Parcel in) {
        id = in.readInt();
        sender_id = in.readInt();
        sender_nick_name = in.readString();
        sender_photo_url = in.readString();
        sender_identity = in.readInt();
        receiver_id = in.readInt();
        receiver_nick_name = in.readString();
        receiver_photo_url = in.readString();
        receiver_identity = in.readInt();
        type = in.readInt();
        // content is read between type and target_object, because that is where writeToParcel
        // places it.
        content = in.readString();
        target_object = in.readInt();
        target_title = in.readString();
        target_id = in.readInt();
        verify_status = in.readInt();
        send_time = in.readString();
        parent_id = in.readInt();
        parent_content = in.readString();
        // Read last because it is written last, not next to send_time.
        send_time_str = in.readString();
    }

    public String getContent() {
        return this.content;
    }

    public int getId() {
        return this.id;
    }

    public String getParent_content() {
        return this.parent_content;
    }

    public int getParent_id() {
        return this.parent_id;
    }

    public int getReceiver_id() {
        return this.receiver_id;
    }

    public int getReceiver_identity() {
        return this.receiver_identity;
    }

    public String getReceiver_nick_name() {
        return this.receiver_nick_name;
    }

    public String getReceiver_photo_url() {
        return this.receiver_photo_url;
    }

    public String getSend_time() {
        return this.send_time;
    }

    public String getSend_time_str() {
        return this.send_time_str;
    }

    public int getSender_id() {
        return this.sender_id;
    }

    public int getSender_identity() {
        return this.sender_identity;
    }

    public String getSender_nick_name() {
        return this.sender_nick_name;
    }

    public String getSender_photo_url() {
        return this.sender_photo_url;
    }

    public int getTarget_id() {
        return this.target_id;
    }

    public int getTarget_object() {
        return this.target_object;
    }

    public String getTarget_title() {
        return this.target_title;
    }

    public int getType() {
        return this.type;
    }

    public int getVerify_status() {
        return this.verify_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_content(String parent_content) {
        this.parent_content = parent_content;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setReceiver_identity(int receiver_identity) {
        this.receiver_identity = receiver_identity;
    }

    public void setReceiver_nick_name(String receiver_nick_name) {
        this.receiver_nick_name = receiver_nick_name;
    }

    public void setReceiver_photo_url(String receiver_photo_url) {
        this.receiver_photo_url = receiver_photo_url;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setSend_time_str(String send_time_str) {
        this.send_time_str = send_time_str;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public void setSender_identity(int sender_identity) {
        this.sender_identity = sender_identity;
    }

    public void setSender_nick_name(String sender_nick_name) {
        this.sender_nick_name = sender_nick_name;
    }

    public void setSender_photo_url(String sender_photo_url) {
        this.sender_photo_url = sender_photo_url;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setTarget_object(int target_object) {
        this.target_object = target_object;
    }

    public void setTarget_title(String target_title) {
        this.target_title = target_title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    /**
     * Strings may be null; writeString records null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.sender_id);
        dest.writeString(this.sender_nick_name);
        dest.writeString(this.sender_photo_url);
        dest.writeInt(this.sender_identity);
        dest.writeInt(this.receiver_id);
        dest.writeString(this.receiver_nick_name);
        dest.writeString(this.receiver_photo_url);
        dest.writeInt(this.receiver_identity);
        // type is followed by content, and the ints and Strings alternate from here on, so each
        // write must keep its type as well as its position.
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.target_object);
        dest.writeString(this.target_title);
        dest.writeInt(this.target_id);
        dest.writeInt(this.verify_status);
        dest.writeString(this.send_time);
        dest.writeInt(this.parent_id);
        dest.writeString(this.parent_content);
        dest.writeString(this.send_time_str);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
