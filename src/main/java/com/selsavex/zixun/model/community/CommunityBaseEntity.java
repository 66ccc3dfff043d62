/*
 * Holds the id, title, icon URL, target page and link strings of a community item and carries them
 * across Android Parcels. The five strings are written and read in one fixed order, so a subclass
 * can append its own fields after them. The no-argument constructor and the setters let the object
 * be filled one field at a time.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class CommunityBaseEntity implements Parcelable {

    private String id;
    private String title;
    @JsonFieldName("icon_url")
    private String iconUrl;
    @JsonFieldName("target_page")
    private String targetPage;
    private String link;

    public CommunityBaseEntity() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public String getTitle() {
        return title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two lines would silently shift strings into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.targetPage);
        dest.writeString(this.link);
    }

    /**
     * Public so that subclasses can call super(in) to consume these five strings before they read
     * their own appended fields.
     */
    public CommunityBaseEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.targetPage = in.readString();
        this.link = in.readString();
    }

    public static final Creator<CommunityBaseEntity> CREATOR = new Creator<CommunityBaseEntity>() {
        @Override
        public CommunityBaseEntity createFromParcel(Parcel source) {
            return new CommunityBaseEntity(source);
        }

        @Override
        public CommunityBaseEntity[] newArray(int size) {
            return new CommunityBaseEntity[size];
        }
    };
}
