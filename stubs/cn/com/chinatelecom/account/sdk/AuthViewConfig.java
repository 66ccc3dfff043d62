/* Stand-in for the China Telecom one-tap login SDK: the auth page's texts, links and click handler. */
package cn.com.chinatelecom.account.sdk;

import android.view.View;

import java.util.List;

public class AuthViewConfig {

    public interface ClickHandler {
        View findViewById(int id);

        void continueExecution();
    }

    public interface ViewClickListener {
        void onClick(View view, ClickHandler handler);
    }

    public CharSequence privacyText;
    public String dialogPrivacyText;
    public List<Integer> clickIds;
    public ViewClickListener clickListener;

    public static class Builder {
        private final AuthViewConfig config = new AuthViewConfig();

        public Builder setPrivacyCheckBox(int id, int drawable, int size) {
            return this;
        }

        public Builder setPrivacyTextView(int id, CharSequence text) {
            config.privacyText = text;
            return this;
        }

        public Builder setDialogView(int id, int background, int color, int size) {
            return this;
        }

        public Builder setDialogPrivacyText(int id, String text, int color, int size) {
            config.dialogPrivacyText = text;
            return this;
        }

        public Builder setDialogCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return this;
        }

        public Builder setDialogCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return this;
        }

        public Builder setPrivacyWebviewActivity(int navLayoutId, int titleId) {
            return this;
        }

        public Builder setViewClickListener(List<Integer> ids, ViewClickListener listener) {
            config.clickIds = ids;
            config.clickListener = listener;
            return this;
        }

        public AuthViewConfig build() {
            return config;
        }
    }
}
