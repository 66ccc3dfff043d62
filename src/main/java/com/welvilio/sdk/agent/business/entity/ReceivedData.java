/*
 * Read-only holder for page data parsed from a script; it has getters and no setters.
 */
package com.welvilio.sdk.agent.business.entity;

/**
 * 网页脚本经 pageData 送来的页面数据：{"pd":{"url":..,"ns":开始时刻ms,"lee":加载耗时ms}}
 */
public class ReceivedData {
    private PDBean pd;

    public PDBean getPD() {
        return pd;
    }

    public static class PDBean {
        private String url;
        private long ns;
        private long lee;

        public String getUrl() {
            return url;
        }

        public long getNs() {
            return ns;
        }

        public long getLee() {
            return lee;
        }
    }

    @Override
    public String toString() {
        // Shows only the url, or null when pd is absent, so a missing pd doesn't make it throw.
        return "ReceivedData{pd=" + (pd == null ? null : pd.url) + "}";
    }
}
