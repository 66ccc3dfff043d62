/* Stand-in for the China Telecom one-tap login SDK: the auth page's layouts and view ids. */
package cn.com.chinatelecom.account.sdk;

public class AuthPageConfig {

    public int authLayoutId;
    public int[] authViewIds;
    public int privacyDialogLayoutId;
    public int[] privacyDialogViewIds;
    public int webviewLayoutId;
    public int[] webviewViewIds;
    public int enterAnim;
    public int exitAnim;

    public static class Builder {
        private final AuthPageConfig config = new AuthPageConfig();

        public Builder setAuthActivityLayoutId(int id) {
            config.authLayoutId = id;
            return this;
        }

        public Builder setAuthActivityViewIds(int... ids) {
            config.authViewIds = ids;
            return this;
        }

        public Builder setPrivacyDialogLayoutId(int id) {
            config.privacyDialogLayoutId = id;
            return this;
        }

        public Builder setPrivacyDialogViewIds(int... ids) {
            config.privacyDialogViewIds = ids;
            return this;
        }

        public Builder setWebviewActivityLayoutId(int id) {
            config.webviewLayoutId = id;
            return this;
        }

        public Builder setWebviewActivityViewIds(int... ids) {
            config.webviewViewIds = ids;
            return this;
        }

        public Builder setStartActivityTransition(int enter, int exit) {
            config.enterAnim = enter;
            config.exitAnim = exit;
            return this;
        }

        public AuthPageConfig build() {
            return config;
        }
    }
}
