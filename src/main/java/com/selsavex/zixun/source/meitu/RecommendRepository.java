/*
 * Builds the remote requests for a recommendation list and for a single entity through the service
 * and request helpers inherited from RemoteCallbacks. Both entity methods send the same two-key
 * parameter map and differ only in which inherited path carries it.
 */
package com.selsavex.zixun.source.meitu;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.RecommendEntity;
import com.selsavex.zixun.Observable2;
import com.selsavex.zixun.RemoteCallbacks;

import java.util.HashMap;

public class RecommendRepository extends RemoteCallbacks {

    /**
     * Forwards with no parameters and returns the service's stream unchanged.
     */
    public Observable2<RecommendEntity> getRecommendList() {
        return getService().fetchRecommendList();
    }

    public Observable2<BaseEntity> getEntity(final int entityId) {
        // The double-brace map is an anonymous HashMap subclass whose initializer fills entity_id
        // from the argument plus a fixed entity_type.
        return getService().fetchEntity(new HashMap() {{
            put("entity_id", entityId);
            put("entity_type", 23);
        }});
    }

    public Observable2<BaseEntity> getEntityByRequest(final int entityId) {
        // Same map as getEntity, but sent through the inherited requestEntity helper rather than
        // through getService().
        return requestEntity(new HashMap() {{
            put("entity_id", entityId);
            put("entity_type", 23);
        }});
    }

}
