package com.selsavex.zixun;

public interface CommentView extends BaseView2 {

    String getName();
}
