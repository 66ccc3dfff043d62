/*
 * Wraps the article_list array of ArticleEntity objects and carries it through an Android Parcel:
 * writeToParcel writes the list, and CREATOR rebuilds the object through the Parcel constructor,
 * which reads the list back.
 */
package com.selsavex.zixun.model.home.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.article.ArticleEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleListEntity implements Parcelable{
    @JsonFieldName("article_list")
    private List<ArticleEntity> articleList;

    public List<ArticleEntity> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleEntity> articleList) {
        this.articleList = articleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeList stores each element as a generic value; a null list is stored as a count of
        // -1.
        parcel.writeList(articleList);
    }

    public static final Parcelable.Creator<HomeArticleListEntity> CREATOR = new Parcelable.Creator<HomeArticleListEntity>() {
    public HomeArticleListEntity createFromParcel(Parcel in) {
       return new HomeArticleListEntity(in);
    }

    public HomeArticleListEntity[] newArray(int size) {
        return new HomeArticleListEntity[size];
    }
   };

    public HomeArticleListEntity(){

    }

    public HomeArticleListEntity(Parcel in) {
         // readList only appends to an existing list, so an empty one is made first; a -1 count
         // adds nothing, so a null list comes back empty.
         articleList = new ArrayList<ArticleEntity>();
        in.readList(articleList, ArticleEntity.class.getClassLoader());
    }
}
