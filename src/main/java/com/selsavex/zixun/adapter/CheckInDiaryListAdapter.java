/*
 * Binds diary list beans to rows: a cover image, the title, one metadata line built from the
 * author's details, and the avatar. The cover, title and avatar are set only when the bean
 * supplies a non-null value. The draft and taken-down markers are hidden for every item, whatever
 * its data.
 */
package com.selsavex.zixun.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.diary.ZMDiaryListBean;
import com.quavavo.meitu.R;

import java.util.ArrayList;

public class CheckInDiaryListAdapter extends BaseQuickAdapter<ZMDiaryListBean, BaseViewHolder>{
    protected CheckInDiaryListAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, ZMDiaryListBean item) {
        //日记大图
        if(item.getCoverUrl() != null) {
            JiaSimpleDraweeView jsdvCover = helper.getView(R.id.img_cover);
            jsdvCover.setImageUrl(item.getCoverUrl());
        }

        //日记标题
        if(item.getTitle() != null) {
            helper.setText(R.id.text_view,item.getTitle());
        }

        //日记标题
        if(item.getTitle() != null) {
            helper.setText(R.id.text_view, item.getTitle());
        }

        // Joins only the non-empty values of nickname, area, house type and budget with " | ". For
        // nickname A, an empty area, house type B and budget C the text is "A | B | C", and with
        // all four empty it is an empty string. This line is always set, unlike the null-guarded
        // fields.
        ArrayList<String> texts = new ArrayList<>();
        if(!TextUtils.isEmpty(item.getNickname())){
            texts.add(item.getNickname());
        }
        if(!TextUtils.isEmpty(item.getArea())){
            texts.add(item.getArea());
        }
        if(!TextUtils.isEmpty(item.getHouseType())){
            texts.add(item.getHouseType());
        }
        if(!TextUtils.isEmpty(item.getBudget())){
            texts.add(item.getBudget());
        }
        helper.setText(R.id.text_view_1,TextUtils.join(" | ",texts));

       //用户头像
        if(item.getAvatar() != null) {
            JiaSimpleDraweeView jsdvAvatar = helper.getView(R.id.img_head);
            // The avatar is requested at a size of 300 by 300.
            jsdvAvatar.setImageUrl(item.getAvatar(), 300, 300);
        }

        //草稿标记
        helper.setVisible(R.id.ly_draft,false);

        //已下架标记
        helper.setVisible(R.id.ly_is_down,false);
    }
}
