/* Stand-in for the China Telecom one-tap login SDK: the result callback (a JSON string). */
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    void onResult(String result);
}
