/*
 * View side of a paged topic list: presenters read the page index and topic count, then push
 * topics, an empty state or an error.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.topic.TopicEntity;

import java.util.List;

public interface TopicListView extends BaseView3 {

    int getPageIndex();

    int getTopicCount();

    void showError();

    void showEmpty();

    void showTopics(List<TopicEntity> items, boolean shouldClear);

    void onRefresh();

    void onLoadMore();
}
