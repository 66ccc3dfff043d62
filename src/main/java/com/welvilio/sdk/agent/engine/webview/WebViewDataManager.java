/*
 * A single instance reached through Holder, which creates it on first use under Java's
 * class-initialization rules.
 */
package com.welvilio.sdk.agent.engine.webview;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.pagedata.PageDataEvent;
import com.welvilio.agent.webview.XhrDataEvent;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;

/**
 * Takes what the page scripts send: page data becomes H5 view events, XHR data and script errors are
 * recorded.
 */
public final class WebViewDataManager {

    public void recordPageData(PageDataEvent event) {
        // Page data is dropped while the agent is off; XHR data and script errors go through
        // record, which checks the same flag.
        if (Agent.getInstance().isEnabled()) {
            Agent.getInstance().getViewEventService().handleH5Data(event);
        }
    }

    public void recordXhrData(XhrDataEvent event) {
        Welvilio.record(BaseEventInfo.EVENT_TYPE_H5, event.getData());
    }

    public void reportError(String data) {
        Welvilio.record(BaseEventInfo.EVENT_TYPE_JSERROR, data);
    }

    public static final class Holder {
        private static final WebViewDataManager INSTANCE = new WebViewDataManager();

        public static WebViewDataManager getInstance() {
            return INSTANCE;
        }
    }
}
