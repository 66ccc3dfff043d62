/*
 * Holds a three-level tree: a title and a list of CategoryListBean, each holding a category name
 * and a list of StrategyListBean items of five strings. Each level writes its own fields to an
 * Android Parcel and hands nested lists to writeTypedList, which calls each item's writeToParcel.
 * Reading runs the same path through the CREATOR of each level, so every writer and reader pair
 * must keep one order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.ArrayList;

public class StrategyEntity extends BaseEntity {

    private String title;
    @JsonFieldName("category_list")
    private ArrayList<CategoryListBean> categoryList;

    public StrategyEntity() {
    }

    public ArrayList<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryList(ArrayList<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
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
        // Base fields go first, then the title and the category list, matching the constructor,
        // which calls super(in) before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeTypedList(this.categoryList);
    }

    public StrategyEntity(Parcel in) {
        super(in);
        this.title = in.readString();
        // Builds each category through CategoryListBean.CREATOR, which in turn builds its
        // strategies; a null list stays null.
        this.categoryList = in.createTypedArrayList(CategoryListBean.CREATOR);
    }

    public static final Creator<StrategyEntity> CREATOR = new Creator<StrategyEntity>() {
        @Override
        public StrategyEntity createFromParcel(Parcel source) {
            return new StrategyEntity(source);
        }

        @Override
        public StrategyEntity[] newArray(int size) {
            return new StrategyEntity[size];
        }
    };

    /**
     * One category: its name and the strategies under it, tagged with the category_name and
     * strategy_list keys.
     */
    public static class CategoryListBean implements Parcelable {

        @JsonFieldName("category_name")
        private String categoryName;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the name and then the strategy list; the Parcel constructor further down reads
         * them in that order, even though the strategyList field is declared after this method.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.categoryName);
            dest.writeTypedList(this.strategyList);
        }

        @JsonFieldName("strategy_list")
        private ArrayList<StrategyListBean> strategyList;

        public CategoryListBean() {

        }

        public String getCategoryName() {
            return categoryName;
        }

        public ArrayList<StrategyListBean> getStrategyList() {
            return strategyList;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setStrategyList(ArrayList<StrategyListBean> strategyList) {
            this.strategyList = strategyList;
        }

        /**
         * An empty strategy list, written as a count of zero, comes back as an empty ArrayList
         * rather than null.
         */
        public CategoryListBean(Parcel in) {
            this.categoryName = in.readString();
            this.strategyList = in.createTypedArrayList(StrategyListBean.CREATOR);
        }

        public static final Creator<CategoryListBean> CREATOR = new Creator<CategoryListBean>() {
            @Override
            public CategoryListBean createFromParcel(Parcel source) {
                return new CategoryListBean(source);
            }

            @Override
            public CategoryListBean[] newArray(int size) {
                return new CategoryListBean[size];
            }
        };
    }

    /**
     * One strategy entry of five strings; the JSON key original_id maps onto the field named id,
     * so getId returns that value.
     */
    public static class StrategyListBean implements Parcelable {
        private String title;
        private String description;

        @JsonFieldName("cover_image")
        private String coverImage;

        @JsonFieldName("target_page")
        private String targetPage;

        @JsonFieldName("original_id")
        private String id;

        public StrategyListBean() {

        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getTargetPage() {
            return targetPage;
        }

        public String getTitle() {
            return title;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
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

        /**
         * The order title, description, coverImage, targetPage, id must match the Parcel
         * constructor; reordering one side would, for example, put the target page into
         * coverImage.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.coverImage);
            dest.writeString(this.targetPage);
            dest.writeString(this.id);
        }

        public StrategyListBean(Parcel in) {
            this.title = in.readString();
            this.description = in.readString();
            this.coverImage = in.readString();
            this.targetPage = in.readString();
            this.id = in.readString();
        }

        /**
         * Used by CategoryListBean when it rebuilds its typed list of strategies.
         */
        public static final Creator<StrategyListBean> CREATOR = new Creator<StrategyListBean>() {
            @Override
            public StrategyListBean createFromParcel(Parcel source) {
                return new StrategyListBean(source);
            }

            @Override
            public StrategyListBean[] newArray(int size) {
                return new StrategyListBean[size];
            }
        };
    }
}
