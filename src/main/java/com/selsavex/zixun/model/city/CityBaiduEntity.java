/*
 * Nested mirror of the IP-location JSON: a top-level address and status, and a content object
 * holding a formatted address and a point.
 */
package com.selsavex.zixun.model.city;

/**
 * IP定位的结果；point 的 x 是经度，y 是纬度（字符串）
 */
public class CityBaiduEntity {

    private String address;
    private ContentBean content;
    /**
     * The status is kept exactly as the service returns it; nothing here interprets it.
     */
    private int status;

    public String getAddress() {
        return address;
    }

    public ContentBean getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public static class ContentBean {
        private String address;
        private PointBean point;

        public String getAddress() {
            return address;
        }

        public PointBean getPoint() {
            return point;
        }

        public static class PointBean {
            /**
             * The coordinates stay strings, so callers must parse them into numbers themselves.
             */
            private String x;
            private String y;

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }
        }
    }
}
