/*
 * Holds the full detail of one design case, with each field bound to the JSON key named in its
 * @JsonFieldName annotation. Nested types hold the case's labels, floor-plan and effect images,
 * related and recommended cases, and comments. Each nested type implements Parcelable, and the
 * outer class overrides BaseEntity's parcel methods, so a whole case can be flattened into a
 * Parcel and rebuilt from it. A Parcel stores values by position, not by name, so in every type
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same primitive kinds. The outer class handles BaseEntity's part first, then its own scalar
 * fields, then its nested objects and lists, which are rebuilt through each nested type's CREATOR.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;

import java.util.List;

/**
 * Similar values use different Java types: collectCount, pageView, voteCount and commentCount are
 * ints, while pictureCount, collectionCount, imgWidth and imgHeight are Strings. The parcel code
 * writes each one with the matching int or String call, so changing a field's type means changing
 * both parcel methods.
 */
public class CaseDetailEntity extends BaseEntity {

    @JsonFieldName("id")
    public String id;
    @JsonFieldName("title")
    public String title;
    @JsonFieldName("picture_count")
    public String pictureCount;
    @JsonFieldName("house_type")
    public String houseType;
    @JsonFieldName("designer_id")
    public String designerId;
    @JsonFieldName("description")
    public String description;
    @JsonFieldName("city")
    public String city;
    @JsonFieldName("collect_count")
    public int collectCount;
    @JsonFieldName("is_collected")
    public boolean isCollected;
    @JsonFieldName("page_view")
    public int pageView;
    @JsonFieldName("cover_image_url")
    public String coverImageUrl;
    @JsonFieldName("cover_image_description")
    public String coverImageDescription;
    @JsonFieldName("img_width")
    public String imgWidth;
    @JsonFieldName("img_height")
    public String imgHeight;
    @JsonFieldName("out_of_stock")
    public String outOfStock;
    @JsonFieldName("is_handpicked")
    public String isHandpicked;
    @JsonFieldName("picture_type")
    public String pictureType;
    @JsonFieldName("build_area")
    public String buildArea;
    @JsonFieldName("decorate_budget")
    public String decorateBudget;
    @JsonFieldName("pre_id")
    public String preId;
    @JsonFieldName("next_id")
    public String nextId;
    @JsonFieldName("next_title")
    public String nextTitle;
    @JsonFieldName("vote_count")
    public int voteCount;
    @JsonFieldName("comment_count")
    public int commentCount;
    @JsonFieldName("collection_count")
    public String collectionCount;
    @JsonFieldName("is_vote")
    public String isVote;
    @JsonFieldName("editor_recommend")
    public String editorRecommend;
    /**
     * Parceled with writeStringList, which also records a null list, so null and empty lists both
     * come back as they were written.
     */
    @JsonFieldName("decorate_style_list")
    public List<String> decorateStyleList;

    /**
     * Returns the field itself, not a copy, so callers that change the returned list change this
     * entity.
     */
    public List<String> getDecorateStyleList() {
        return decorateStyleList;
    }

    /**
     * Stores the caller's list reference as-is; later changes the caller makes to that list show
     * up here.
     */
    public void setDecorateStyleList(List<String> decorateStyleList) {
        this.decorateStyleList = decorateStyleList;
    }

    /**
     * The Java name labels differs from its JSON key label_info_list_obj; the entries are
     * LabelInfo objects, not strings.
     */
    @JsonFieldName("label_info_list_obj")
    public List<LabelInfo> labels;
    /**
     * Has no JSON annotation. It is still parceled through writeParcelable and read back with
     * ShareEntity's class loader.
     */
    public ShareEntity share;
    @JsonFieldName("scene_img")
    public String sceneImg;
    @JsonFieldName("scene_link")
    public String sceneLink;

    /**
     * This type comes from PictureCaseInfoEntity, not from the Designer nested in
     * SimpleDesignCaseInfo below; the constructor reads it with that type's class loader.
     */
    @JsonFieldName("designer")
    public PictureCaseInfoEntity.DesignerInfoBean designer;
    @JsonFieldName("house_image_info_list")
    public List<HouseInfoImage> houseImages;
    @JsonFieldName("effect_image_info_list")
    public List<EffectImageInfo> effectImages;
    @JsonFieldName("relative_design_case_list")
    public List<SimpleDesignCaseInfo> relativeCases;

    @JsonFieldName("comment_list")
    public List<Comment> comments;

    @JsonFieldName("recommend_design_cases")
    public List<RecommendCase> recommendCases;

    /**
     * One comment on the case. It may hold a single nested reply in child.
     */
    public static class Comment implements Parcelable{
        @JsonFieldName("id")
        public int id;
        @JsonFieldName("sender_id")
        public int sender_id;
        @JsonFieldName("sender_nick_name")
        public String sender_nick_name;
        @JsonFieldName("sender_photo_url")
        public String sender_photo_url;
        @JsonFieldName("sender_identity")
        public String sender_identity;
        @JsonFieldName("receiver_id")
        public String receiver_id;
        @JsonFieldName("receiver_nick_name")
        public String receiver_nick_name;
        @JsonFieldName("receiver_photo_url")
        public String receiver_photo_url;
        @JsonFieldName("receiver_identity")
        public String receiver_identity;
        @JsonFieldName("type")
        public String type;
        @JsonFieldName("content")
        public String content;
        @JsonFieldName("target_object")
        public String target_object;
        @JsonFieldName("target_title")
        public String target_title;
        @JsonFieldName("target_id")
        public String target_id;
        @JsonFieldName("verify_status")
        public String verify_status;
        @JsonFieldName("send_time")
        public String send_time;
        @JsonFieldName("parent_id")
        public String parent_id;
        @JsonFieldName("parent_content")
        public String parent_content;
        @JsonFieldName("send_time_str")
        public String send_time_str;
        /**
         * Has no JSON annotation. It links to one further Comment, which is parceled recursively,
         * so a chain of replies nests as deep as the chain is long.
         */
        public Comment child;

        public Comment() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The two int fields go first and the Strings follow. The Parcel constructor must read
            // them in this same order.
            dest.writeInt(this.id);
            dest.writeInt(this.sender_id);
            dest.writeString(this.sender_nick_name);
            dest.writeString(this.sender_photo_url);
            dest.writeString(this.sender_identity);
            dest.writeString(this.receiver_id);
            dest.writeString(this.receiver_nick_name);
            dest.writeString(this.receiver_photo_url);
            dest.writeString(this.receiver_identity);
            dest.writeString(this.type);
            dest.writeString(this.content);
            dest.writeString(this.target_object);
            dest.writeString(this.target_title);
            dest.writeString(this.target_id);
            dest.writeString(this.verify_status);
            dest.writeString(this.send_time);
            dest.writeString(this.parent_id);
            dest.writeString(this.parent_content);
            dest.writeString(this.send_time_str);
            // writeParcelable writes null as a marker that readParcelable turns back into null, so
            // a missing child ends the recursion on both sides.
            dest.writeParcelable(this.child, flags);
        }

        public Comment(Parcel in) {
            this.id = in.readInt();
            this.sender_id = in.readInt();
            this.sender_nick_name = in.readString();
            this.sender_photo_url = in.readString();
            this.sender_identity = in.readString();
            this.receiver_id = in.readString();
            this.receiver_nick_name = in.readString();
            this.receiver_photo_url = in.readString();
            this.receiver_identity = in.readString();
            this.type = in.readString();
            this.content = in.readString();
            this.target_object = in.readString();
            this.target_title = in.readString();
            this.target_id = in.readString();
            this.verify_status = in.readString();
            this.send_time = in.readString();
            this.parent_id = in.readString();
            this.parent_content = in.readString();
            this.send_time_str = in.readString();
            // Comment's own class loader is passed so the nested Parcelable can be resolved to
            // Comment again.
            this.child = in.readParcelable(Comment.class.getClassLoader());
        }

        /**
         * Android uses CREATOR to rebuild Comments from a Parcel, including each entry of the list
         * read through createTypedArrayList.
         */
        public static final Creator<Comment> CREATOR = new Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel source) {
                return new Comment(source);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A recommended case. Every field here is a String, counts and flags included, so its parcel
     * code is a run of writeString calls matched by readString calls.
     */
    public static class RecommendCase implements Parcelable {

        @JsonFieldName("id")
        public String id;
        @JsonFieldName("title")
        public String title;
        @JsonFieldName("page_view")
        public String page_view;
        @JsonFieldName("img_width")
        public String img_width;
        @JsonFieldName("img_height")
        public String img_height;
        @JsonFieldName("picture_count")
        public String picture_count;
        @JsonFieldName("description")
        public String description;
        @JsonFieldName("has_collected")
        public String has_collected;
        @JsonFieldName("is_recommended")
        public String is_recommended;
        @JsonFieldName("designer_id")
        public String designer_id;
        @JsonFieldName("cover_image_url")
        public String coverImageUrl;
        /**
         * The Java name label reads the JSON key label_str.
         */
        @JsonFieldName("label_str")
        public String label;

        public RecommendCase() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.page_view);
            dest.writeString(this.img_width);
            dest.writeString(this.img_height);
            dest.writeString(this.picture_count);
            dest.writeString(this.description);
            dest.writeString(this.has_collected);
            dest.writeString(this.is_recommended);
            dest.writeString(this.designer_id);
            dest.writeString(this.coverImageUrl);
            dest.writeString(this.label);
        }

        public RecommendCase(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.page_view = in.readString();
            this.img_width = in.readString();
            this.img_height = in.readString();
            this.picture_count = in.readString();
            this.description = in.readString();
            this.has_collected = in.readString();
            this.is_recommended = in.readString();
            this.designer_id = in.readString();
            this.coverImageUrl = in.readString();
            this.label = in.readString();

        }

        public static final Creator<RecommendCase> CREATOR = new Creator<RecommendCase>() {
            @Override
            public RecommendCase createFromParcel(Parcel source) {
                return new RecommendCase(source);
            }

            @Override
            public RecommendCase[] newArray(int size) {
                return new RecommendCase[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A label in a category. Both ids are ints and both names are Strings, parceled alternately as
     * int, String, int, String.
     */
    public static class LabelInfo implements Parcelable {
        @JsonFieldName("label_id")
        public int id;
        @JsonFieldName("label_name")
        public String name;
        @JsonFieldName("category_id")
        public int categoryId;
        @JsonFieldName("category_name")
        public String categoryName;

        public LabelInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.categoryId);
            dest.writeString(this.categoryName);
        }

        public LabelInfo(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.categoryId = in.readInt();
            this.categoryName = in.readString();
        }

        public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
            @Override
            public LabelInfo createFromParcel(Parcel source) {
                return new LabelInfo(source);
            }

            @Override
            public LabelInfo[] newArray(int size) {
                return new LabelInfo[size];
            }
        };
    }

    /**
     * One floor-plan image. Unlike the top-level String imgWidth and imgHeight, its width and
     * height are ints here.
     */
    public static class HouseInfoImage implements Parcelable {
        @JsonFieldName("id")
        public String id;
        @JsonFieldName("description")
        public String description;
        @JsonFieldName("image_url")
        public String imageUrl;
        @JsonFieldName("img_width")
        public int imgWidth;
        @JsonFieldName("img_height")
        public int imgHeight;
        /**
         * A nested object that may be null. writeParcelable and readParcelable carry null across,
         * so the write at 370 and the read at 379 must stay in the same place.
         */
        @JsonFieldName("image")
        public ImageInfo image;

        public HouseInfoImage() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.description);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.imgWidth);
            dest.writeInt(this.imgHeight);
            dest.writeParcelable(this.image, flags);
        }

        public HouseInfoImage(Parcel in) {
            this.id = in.readString();
            this.description = in.readString();
            this.imageUrl = in.readString();
            this.imgWidth = in.readInt();
            this.imgHeight = in.readInt();
            this.image = in.readParcelable(ImageInfo.class.getClassLoader());
        }

        public static final Creator<HouseInfoImage> CREATOR = new Creator<HouseInfoImage>() {
            @Override
            public HouseInfoImage createFromParcel(Parcel source) {
                return new HouseInfoImage(source);
            }

            @Override
            public HouseInfoImage[] newArray(int size) {
                return new HouseInfoImage[size];
            }
        };
    }

    /**
     * Wraps a single url. HouseInfoImage and EffectImageInfo embed it under the JSON key image.
     */
    public static class ImageInfo implements Parcelable {
        @JsonFieldName("url")
        public String url;

        public ImageInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        public ImageInfo(Parcel in) {
            this.url = in.readString();
        }

        public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
            @Override
            public ImageInfo createFromParcel(Parcel source) {
                return new ImageInfo(source);
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };
    }

    /**
     * One effect image, with a subtitle and the space it shows.
     */
    public static class EffectImageInfo implements Parcelable {
        @JsonFieldName("id")
        public String id;
        @JsonFieldName("sub_title")
        public String subTitle;
        @JsonFieldName("description")
        public String description;
        @JsonFieldName("image_url")
        public String imageUrl;
        @JsonFieldName("img_width")
        public int imgWidth;
        @JsonFieldName("img_height")
        public int imgHeight;
        @JsonFieldName("image")
        public ImageInfo image;
        /**
         * The Java name spaceName reads the JSON key image_space_style.
         */
        @JsonFieldName("image_space_style")
        public String spaceName;

        public EffectImageInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.subTitle);
            dest.writeString(this.description);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.imgWidth);
            dest.writeInt(this.imgHeight);
            dest.writeParcelable(this.image, flags);
            // Written after the nested image, so the constructor reads it last, after
            // readParcelable.
            dest.writeString(this.spaceName);
        }

        public EffectImageInfo(Parcel in) {
            this.id = in.readString();
            this.subTitle = in.readString();
            this.description = in.readString();
            this.imageUrl = in.readString();
            this.imgWidth = in.readInt();
            this.imgHeight = in.readInt();
            this.image = in.readParcelable(ImageInfo.class.getClassLoader());
            this.spaceName = in.readString();
        }

        public static final Creator<EffectImageInfo> CREATOR = new Creator<EffectImageInfo>() {
            @Override
            public EffectImageInfo createFromParcel(Parcel source) {
                return new EffectImageInfo(source);
            }

            @Override
            public EffectImageInfo[] newArray(int size) {
                return new EffectImageInfo[size];
            }
        };
    }

    /**
     * A related case in short form, with its own Designer type.
     */
    public static class SimpleDesignCaseInfo implements Parcelable {
        /**
         * labelStr is declared first and is also parceled first, ahead of id.
         */
        @JsonFieldName("label_str")
        public String labelStr;
        @JsonFieldName("id")
        public String id;
        @JsonFieldName("title")
        public String title;
        @JsonFieldName("image_url")
        public String imageUrl;
        @JsonFieldName("page_view")
        public int pageView;
        @JsonFieldName("img_width")
        public String imgWidth;
        @JsonFieldName("img_height")
        public String imgHeight;
        @JsonFieldName("picture_type")
        public String pictureType;
        @JsonFieldName("picture_count")
        public String pictureCount;
        @JsonFieldName("vote_count")
        public String voteCount;
        @JsonFieldName("comment_count")
        public String commentCount;
        @JsonFieldName("collection_count")
        public int collectionCount;
        /**
         * Parceled as an int, 1 or 0.
         */
        @JsonFieldName("has_collected")
        public boolean hasCollected;
        @JsonFieldName("is_recommended")
        public String isRecommended;
        @JsonFieldName("designer")
        public Designer designer;

        public SimpleDesignCaseInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.labelStr);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.pageView);
            dest.writeString(this.imgWidth);
            dest.writeString(this.imgHeight);
            dest.writeString(this.pictureType);
            dest.writeString(this.pictureCount);
            dest.writeString(this.voteCount);
            dest.writeString(this.commentCount);
            dest.writeInt(this.collectionCount);
            // Example: true writes 1, and at 563 the read tests 1 == 1 and gives true. Any value
            // other than 1 reads back as false.
            dest.writeInt(this.hasCollected ? 1 : 0);
            dest.writeString(this.isRecommended);
            dest.writeParcelable(this.designer, flags);
        }

        public SimpleDesignCaseInfo(Parcel in) {
            this.labelStr = in.readString();
            this.id = in.readString();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.pageView = in.readInt();
            this.imgWidth = in.readString();
            this.imgHeight = in.readString();
            this.pictureType = in.readString();
            this.pictureCount = in.readString();
            this.voteCount = in.readString();
            this.commentCount = in.readString();
            this.collectionCount = in.readInt();
            this.hasCollected = in.readInt() == 1;
            this.isRecommended = in.readString();
            // Designer's class loader resolves the nested object. A null designer comes back as
            // null.
            this.designer = in.readParcelable(Designer.class.getClassLoader());
        }

        public static final Creator<SimpleDesignCaseInfo> CREATOR = new Creator<SimpleDesignCaseInfo>() {
            @Override
            public SimpleDesignCaseInfo createFromParcel(Parcel source) {
                return new SimpleDesignCaseInfo(source);
            }

            @Override
            public SimpleDesignCaseInfo[] newArray(int size) {
                return new SimpleDesignCaseInfo[size];
            }
        };

        /**
         * The designer of a related case. Holds four Strings, parceled in the order they are
         * declared.
         */
        public static class Designer implements Parcelable {
            @JsonFieldName("designer_id")
            public String designerId;
            @JsonFieldName("designer_name")
            public String designerName;
            @JsonFieldName("city")
            public String city;
            @JsonFieldName("designer_photo_url")
            public String designer_photoUrl;

            public Designer() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.designerId);
                dest.writeString(this.designerName);
                dest.writeString(this.city);
                dest.writeString(this.designer_photoUrl);
            }

            public Designer(Parcel in) {
                this.designerId = in.readString();
                this.designerName = in.readString();
                this.city = in.readString();
                this.designer_photoUrl = in.readString();
            }

            public static final Creator<Designer> CREATOR = new Creator<Designer>() {
                @Override
                public Designer createFromParcel(Parcel source) {
                    return new Designer(source);
                }

                @Override
                public Designer[] newArray(int size) {
                    return new Designer[size];
                }
            };
        }
    }

    /**
     * Leaves every field at its default: null for objects, 0 for ints, false for booleans.
     */
    public CaseDetailEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's data is written first because the Parcel constructor calls super(in)
        // before reading anything else. Putting it in any other place would shift every read after
        // it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.pictureCount);
        dest.writeString(this.houseType);
        dest.writeString(this.designerId);
        dest.writeString(this.description);
        dest.writeString(this.city);
        dest.writeInt(this.collectCount);
        // A boolean becomes a byte. It is read back at 683 with != 0, so any nonzero byte gives
        // true.
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageView);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.coverImageDescription);
        dest.writeString(this.imgWidth);
        dest.writeString(this.imgHeight);
        dest.writeString(this.outOfStock);
        dest.writeString(this.isHandpicked);
        dest.writeString(this.pictureType);
        dest.writeString(this.buildArea);
        dest.writeString(this.decorateBudget);
        dest.writeString(this.preId);
        dest.writeString(this.nextId);
        dest.writeString(this.nextTitle);
        dest.writeInt(this.voteCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.collectionCount);
        dest.writeString(this.isVote);
        dest.writeString(this.editorRecommend);
        dest.writeStringList(this.decorateStyleList);
        // writeTypedList writes each element through its own writeToParcel without a class name.
        // The reader must therefore give the matching CREATOR, and a null list is written as a
        // marker that comes back as null.
        dest.writeTypedList(this.labels);
        // Objects and lists from here on follow a fixed order: labels, share, scene image and
        // link, designer, then the five typed lists. The constructor repeats that order exactly.
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.sceneImg);
        dest.writeString(this.sceneLink);
        dest.writeParcelable(this.designer, flags);
        // Writes the floor-plan, effect-image, related-case, comment and recommended-case lists,
        // in that order, each read back with its own CREATOR.
        dest.writeTypedList(this.houseImages);
        dest.writeTypedList(this.effectImages);
        dest.writeTypedList(this.relativeCases);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.recommendCases);
    }

    /**
     * Mirrors writeToParcel step by step. After super(in) has taken BaseEntity's part, each read
     * must match the kind and position of the write.
     */
    public CaseDetailEntity(Parcel in) {
        super(in);
        this.id = in.readString();
        this.title = in.readString();
        this.pictureCount = in.readString();
        this.houseType = in.readString();
        this.designerId = in.readString();
        this.description = in.readString();
        this.city = in.readString();
        this.collectCount = in.readInt();
        // Reads back the byte written at 641.
        this.isCollected = in.readByte() != 0;
        this.pageView = in.readInt();
        this.coverImageUrl = in.readString();
        this.coverImageDescription = in.readString();
        this.imgWidth = in.readString();
        this.imgHeight = in.readString();
        this.outOfStock = in.readString();
        this.isHandpicked = in.readString();
        this.pictureType = in.readString();
        this.buildArea = in.readString();
        this.decorateBudget = in.readString();
        this.preId = in.readString();
        this.nextId = in.readString();
        this.nextTitle = in.readString();
        this.voteCount = in.readInt();
        this.commentCount = in.readInt();
        this.collectionCount = in.readString();
        this.isVote = in.readString();
        this.editorRecommend = in.readString();
        // Gives a new ArrayList, or null if a null list was written.
        this.decorateStyleList = in.createStringArrayList();
        // Rebuilds each LabelInfo through LabelInfo.CREATOR, matching the writeTypedList at 661.
        this.labels = in.createTypedArrayList(LabelInfo.CREATOR);
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
        this.sceneImg = in.readString();
        this.sceneLink = in.readString();
        // Uses the DesignerInfoBean class loader to match the type of the designer field.
        this.designer = in.readParcelable(PictureCaseInfoEntity.DesignerInfoBean.class.getClassLoader());
        // The five typed lists are read in the same order they were written at 666 to 670, each
        // with the CREATOR of its element type.
        this.houseImages = in.createTypedArrayList(HouseInfoImage.CREATOR);
        this.effectImages = in.createTypedArrayList(EffectImageInfo.CREATOR);
        this.relativeCases = in.createTypedArrayList(SimpleDesignCaseInfo.CREATOR);
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.recommendCases = in.createTypedArrayList(RecommendCase.CREATOR);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds whole case details through this CREATOR, and newArray gives typed arrays of
     * them.
     */
    public static final Creator<CaseDetailEntity> CREATOR = new Creator<CaseDetailEntity>() {
        @Override
        public CaseDetailEntity createFromParcel(Parcel source) {
            return new CaseDetailEntity(source);
        }

        @Override
        public CaseDetailEntity[] newArray(int size) {
            return new CaseDetailEntity[size];
        }
    };
}
