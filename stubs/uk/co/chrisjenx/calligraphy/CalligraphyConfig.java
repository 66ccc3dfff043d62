/*
 * Keeps a font path and attribute id and stores the built config, but nothing reads it back or
 * applies fonts, unlike Calligraphy, whose context wrapper sets typefaces.
 */
package uk.co.chrisjenx.calligraphy;

/**
 * Stand-in for the Calligraphy font library's configuration (not served): it keeps the default
 * font path and the font attribute that the app configures.
 */
public class CalligraphyConfig {

    private static CalligraphyConfig defaultConfig;

    private final String fontPath;
    private final int attrId;

    private CalligraphyConfig(Builder builder) {
        fontPath = builder.fontPath;
        attrId = builder.attrId;
    }

    public static void initDefault(CalligraphyConfig config) {
        defaultConfig = config;
    }

    public static class Builder {
        private String fontPath;
        private int attrId;

        public Builder setDefaultFontPath(String fontPath) {
            this.fontPath = fontPath;
            return this;
        }

        public Builder setFontAttrId(int attrId) {
            this.attrId = attrId;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
