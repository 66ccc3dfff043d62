/*
 * Models a response: a code, a description, and a list of ImageModel results, each with its own
 * status code, message, file url and original name. All fields are public and set directly. Both
 * classes are Parcelable, and the outer parcel writes the two strings and then the result list
 * through ImageModel.CREATOR.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ImageModelEntity implements Parcelable{

    /**
     * Static, so an ImageModel can be built without an outer instance, which its CREATOR and
     * createTypedArrayList depend on.
     */
    public static final class ImageModel implements Parcelable{
        public String statusCode;
        public String msg;
        public String fileUrl;
        public String originName;

        public ImageModel() {
        }

        /**
         * Reads the four strings in the order writeToParcel writes them: statusCode, msg, fileUrl,
         * originName.
         */
        public ImageModel(Parcel in) {
            statusCode = in.readString();
            msg = in.readString();
            fileUrl = in.readString();
            originName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(statusCode);
            dest.writeString(msg);
            dest.writeString(fileUrl);
            dest.writeString(originName);
        }

        public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
            @Override
            public ImageModel createFromParcel(Parcel in) {
                return new ImageModel(in);
            }

            @Override
            public ImageModel[] newArray(int size) {
                return new ImageModel[size];
            }
        };
    }

    public ImageModelEntity() {
    }

    /**
     * Reads the code, the description, then the list; the fields are declared further down, but
     * Java allows the constructor to use them.
     */
    public ImageModelEntity(Parcel in) {
        response_code = in.readString();
        response_desc = in.readString();
        // ImageModel.CREATOR rebuilds each element; a result written as null comes back as null.
        result = in.createTypedArrayList(ImageModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response_code);
        dest.writeString(response_desc);
        // Each element is written with ImageModel's own writeToParcel, after the two response
        // strings.
        dest.writeTypedList(result);
    }

    public static final Creator<ImageModelEntity> CREATOR = new Creator<ImageModelEntity>() {
        @Override
        public ImageModelEntity createFromParcel(Parcel in) {
            return new ImageModelEntity(in);
        }

        @Override
        public ImageModelEntity[] newArray(int size) {
            return new ImageModelEntity[size];
        }
    };

    public String response_code;
    public String response_desc;
    public ArrayList<ImageModel> result;
}
