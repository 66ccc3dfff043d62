/*
 * A lazily created singleton whose two query methods pass their calls straight to the inherited
 * getService() and return its Observable2 results unchanged.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.topic.TopicListEntity;
import com.selsavex.zixun.model.topic.TopicFilterListEntity;

import java.util.HashMap;

public class TopicRepository extends RemoteCallbacks {

    public static TopicRepository instance;

    public static TopicRepository getInstance(){

        if (instance == null){
            // The second null check inside the lock keeps concurrent first callers from each
            // creating an instance.
            synchronized(TopicRepository.class){
                if (instance == null){
                    instance = new TopicRepository();
                }
            }
        }

        return instance;
    }

    /**
     * 获取专题筛选项列表
     */
    public Observable2<TopicFilterListEntity> getFilterList(){
        return getService().fetchFilterList();
    }

    /**
     * 获取专题列表
     */
    public Observable2<TopicListEntity> getTopicList(HashMap<String, Object> params){
        return getService().fetchTopicList(params);
    }
}
