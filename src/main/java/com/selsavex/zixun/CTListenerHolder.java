/*
 * Drives one-tap carrier login through the CtAuth SDK. requestPreLogin2 runs pre-login,
 * parseLoginResult stores the returned tokens in static fields, openAuthPage shows the styled auth
 * page, and on success fetchUserInfo sends those tokens to the backend and saves the user. All
 * state lives in static fields, so calls share it across flows and must run in that order:
 * buildLoginParams reads the tokens and then clears them. Each outcome reaches the caller through
 * CTListener, and every path after the auth page opens calls finishAuthPage.
 */
package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;

import com.selsavex.zixun.model.login.TelecomsLoginData;
import com.selsavex.zixun.model.login.TelecomsLoginEntity;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CTListenerHolder {

    /**
     * Callbacks for one login flow; every caller null-checks the listener, so passing null is
     * allowed and simply gets no result.
     */
    public interface CTListener {
        void requestPreLoginFail(String error);
        void getUserInfoSuccess();
        void getUserInfoFail();
        void ctAuthFail(int resultCode);
    }


    /**
     * Filled by parseLoginResult and emptied by buildLoginParams; one set of tokens serves exactly
     * one user-info request.
     */
    public static String accessCode;
    public static String authCode;
    public static String expiredTime;
    public static String operatorType;

  /**
   * Sends the stored tokens on the IO scheduler and handles the reply on the main scheduler. A
   * null or unsuccessful reply shows the server message, or a fixed fallback text when the reply
   * is null, and reports getUserInfoFail; a success saves the user before getUserInfoSuccess.
   * Network errors report getUserInfoFail without a toast.
   */
  @SuppressLint("LongLogTag")
    public static void fetchUserInfo(CTListener callback) {
      ApiClient.createApiService().getUserInfo(buildLoginParams())
              .subscribeOn(SchedulerProvider.io())
              .observeOn(MainScheduler.get(), true)
              .subscribe(userInfo -> {
                  if (userInfo == null || !userInfo.isSuccess()) {
                      ToastUtils.show2(userInfo != null ? userInfo.getMessage() : "登录异常，请重新登录。");
                      if (callback != null) {
                          callback.getUserInfoFail();
                      }
                  } else {
                      UserManager.getInstance().saveUser(userInfo);
                      if (callback != null) {
                          callback.getUserInfoSuccess();
                      }
                  }
                  // Runs after both success and failure so the SDK auth page never stays open once
                  // the backend has answered.
                  finishAuthPage();
              }, new ErrorConsumer() {
                  @Override
                  public void accept(Error errorBundleEntity) {
                      if (callback != null) {
                          callback.getUserInfoFail();
                      }
                      // The error path closes the page too, so no branch leaves the auth page on
                      // screen.
                      finishAuthPage();
                  }
              });
    }

    public static void finishAuthPage() {
        // 关闭授权页
        CtAuth.getInstance().finishAuthActivity();
    }

    /**
     * Maps the custom auth, privacy-dialog and web-view layouts to the view ids the SDK must find
     * in them; the ids in each group must exist in the matching layout.
     */
    public static AuthPageConfig buildAuthPageConfig(Activity activity) {
        return new AuthPageConfig.Builder()
				// 自定义授权页
                .setAuthActivityLayoutId(R.layout.ct_account_auth_activity_dynamic)
				// 授权页自定义控件id设置
                .setAuthActivityViewIds(R.id.ct_account_nav_goback,
                        R.id.ct_account_desensphone,
                        R.id.ct_account_brand_view,
                        R.id.ct_account_login_btn,
                        R.id.ct_account_login_loading,
                        R.id.ct_account_login_text,
                        R.id.ct_account_other_login_way,
                        R.id.ct_auth_privacy_checkbox,
                        R.id.ct_auth_privacy_text_dynamic)
                // 授权页自定义协议确认窗口
                .setPrivacyDialogLayoutId(R.layout.ct_account_privacy_dialog_dynamic)
				// 协议确认弹窗自定义控件id设置
                .setPrivacyDialogViewIds(R.id.ct_account_dialog_privacy_dynamic,
                        R.id.ct_account_dialog_cancel,
                        R.id.ct_account_dialog_confirm)
				// 授权页协议h5页
                .setWebviewActivityLayoutId(R.layout.ct_account_privacy_webview_activity)
				// h5页自定义控件id设置
                .setWebviewActivityViewIds(R.id.ct_account_webview_goback,
                        R.id.ct_account_progressbar_gradient,
                        R.id.ct_account_webview)
				// 自定义h5页打开方式、关闭方式
                .setStartActivityTransition(R.anim.anim_right_in,R.anim.anim_right_out)
                .build();
    }

    /**
     * The checkHintText given here must be the same text that buildPrivacySpan can parse, since it
     * is used both for the checkbox label and for the dialog. The dialog's link ranges are fixed
     * character offsets, so changing the wording of the text shifts which characters become links.
     */
    public static AuthViewConfig buildAuthViewConfig(Activity activity, String checkHintText) {
        AuthViewConfig.Builder builder = new AuthViewConfig.Builder()
                // 授权页自定义控件的属性设置
                // 自定义复选框
                .setPrivacyCheckBox(R.id.ct_auth_privacy_checkbox,
                        R.drawable.ct_account_auth_privacy_checkbox, -1)
				// 自定义动态文本
                .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic,
                        buildPrivacySpan(activity, checkHintText))
				// 协议确认弹窗自定义控件的属性设置
                .setDialogView(R.id.ct_account_dialog_layout,R.drawable.alert_bg,
                        0xff121529,16)
                .setDialogPrivacyText(R.id.ct_account_dialog_privacy_dynamic,checkHintText,
                        0xd9000000,16)
                .setDialogCtAccountPrivacyProtocolLink(5,18,
                        0xff121529)
                .setDialogCustomPrivacyProtocolLink(19,26,
                        0xff121529,"https://m.homeapp.example/page/app/user_agreement.html",
                        "用户协议")
				// 协议h5页控件属性设置
                .setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout, R.id.ct_account_webview_nav_title);

        // 注册监听事件
        List<Integer> clicks = new ArrayList<>();
        clicks.add(R.id.ct_account_login_btn);
        clicks.add(R.id.ct_auth_privacy_text_dynamic2);
        clicks.add(R.id.ct_auth_privacy_checkbox);
        // The SDK calls this for each registered id; the handler gives access to the auth page's
        // views and lets the login continue.
        builder.setViewClickListener(clicks, (v, handler) -> {
            switch (v.getId()) {
                // Login proceeds only when the privacy box is found and checked; otherwise a hint
                // toast is shown and the SDK step is not continued.
                case R.id.ct_account_login_btn:
                    CheckBox privacyCheckBox = (CheckBox)handler.findViewById(R.id.ct_auth_privacy_checkbox);
                    if (privacyCheckBox != null && privacyCheckBox.isChecked()) {
                        handler.continueExecution();
                    } else {
                        ToastUtils.showShort(activity.getString(R.string.txt_ct_login_uncheck_hint));
                    }
                    break;
				// Tapping the text flips the checkbox, then the app-wide flag is set to the new
				// checked state so the two stay in step.
				case R.id.ct_auth_privacy_text_dynamic2:
                    CheckBox privacyCheckBox2 = (CheckBox)handler.findViewById(R.id.ct_auth_privacy_checkbox);
                    if (privacyCheckBox2 != null) {
                        privacyCheckBox2.setChecked(!privacyCheckBox2.isChecked());
                        MyApp.getInstance().debugFlag = privacyCheckBox2.isChecked();
                    }

                    break;
				// A direct tap has already changed the box, so only its current state is copied
				// into the flag.
				case R.id.ct_auth_privacy_checkbox:
					CheckBox privacyCheckBox3 = (CheckBox)handler.findViewById(R.id.ct_auth_privacy_checkbox);
                    if (privacyCheckBox3 != null) {
                        MyApp.getInstance().debugFlag = privacyCheckBox3.isChecked();
                    }
                    break;
					default:
					break;
            }
        });

        return builder.build();
    }

    /**
     * Copies the four tokens and a fixed from_app value into a request map, then resets the fields
     * to empty strings; a second call without a new parseLoginResult sends empty values.
     */
    public static HashMap buildLoginParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_code", accessCode);
        params.put("auth_code", authCode);
        // 运营商类型：CM-中国移动，CU-中国联通，CT-中国电信
        params.put("operator_type", operatorType);
        params.put("expired_time", expiredTime);
        params.put("from_app", "zhuangxiuxgtk");
        accessCode = "";
        authCode = "";
        operatorType = "";
        expiredTime = "";
        return params;
    }

    /**
     * Colors the first bracketed name and the two fixed agreement names, then puts a clickable
     * span over each name without its brackets. The text must contain all three; with the fallback
     * text, the first 《 is at 6 and the first 》 at 18, so the color covers 6..19 and the link
     * covers 7..18. If any name is missing, indexOf gives -1 and setSpan receives a negative
     * start.
     */
    public static SpannableStringBuilder buildPrivacySpan(Context context, String agreement) {

        // indexOf finds the first bracket, so the carrier agreement must be the first bracketed
        // name in the text.
        int cmAgreementIndex = agreement.indexOf("《");
        int cmAgreementSuffixIndex = agreement.indexOf("》") + 1;

        int userAgreementIndex = agreement.indexOf("《安居用户协议》");
        // Adding the full length (8 characters for this name) gives the end just past the closing
        // bracket.
        int userAgreementSuffixIndex = userAgreementIndex + "《安居用户协议》".length();
        int privateStrategyIndex = agreement.indexOf("《隐私政策》");
        int privateStrategySuffixIndex = privateStrategyIndex + "《隐私政策》".length();
        SpannableStringBuilder privacySpan = new SpannableStringBuilder(agreement);
        ForegroundColorSpan colorCmAgreementSpan = new ForegroundColorSpan(0xff121529);
        privacySpan.setSpan(colorCmAgreementSpan, cmAgreementIndex, cmAgreementSuffixIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorUserAgreementSpan = new ForegroundColorSpan(0xff121529);
        privacySpan.setSpan(colorUserAgreementSpan, userAgreementIndex, userAgreementSuffixIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorPrivateStrategySpan = new ForegroundColorSpan(0xff121529);
        privacySpan.setSpan(colorPrivateStrategySpan, privateStrategyIndex, privateStrategySuffixIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 协议名称点击跳转对应页面
        AgreementSpan cmPrivacySpan = new AgreementSpan(context, CtAuth.getCtPrivacyUrl(), "服务与隐私协议",0xff121529);
        // The +1 and -1 trim the brackets so only the name itself is clickable while the brackets
        // keep just the color.
        privacySpan.setSpan(cmPrivacySpan, cmAgreementIndex+1, cmAgreementSuffixIndex-1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AgreementSpan userPrivacySpan = new AgreementSpan(context, "https://m.homeapp.example/page/app/user_agreement.html",
                "《安居用户协议》".replace("《", "").replace("》", ""),0xff121529);
        privacySpan.setSpan(userPrivacySpan, userAgreementIndex+1, userAgreementSuffixIndex-1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AgreementSpan privatePrivacySpan = new AgreementSpan(context, "https://m.homeapp.example/page/app/secret.html",
                "《隐私政策》".replace("《", "").replace("》", ""),0xff121529);
        privacySpan.setSpan(privatePrivacySpan, privateStrategyIndex+1, privateStrategySuffixIndex-1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return privacySpan;
    }

    /**
     * Opens the SDK auth page with both configs and turns its result into one callback: result 0
     * goes on to fetchUserInfo, 80201 is passed to ctAuthFail as is, and every other code,
     * including -1 from a parse failure, is reported as 80202.
     */
    public static  void openAuthPage(Activity activity, String checkHintText, CTListener callback) {
        // Cleared before the page opens so the flag starts in step with the checkbox, which the
        // page shows unchecked until the user acts.
        MyApp.getInstance().debugFlag = false;
        AuthPageConfig pageConfig = buildAuthPageConfig(activity);
        AuthViewConfig viewConfig = buildAuthViewConfig(activity, checkHintText);
        CtAuth.getInstance().openAuthActivity(activity, pageConfig, viewConfig, resultString -> {
            // Parsing also overwrites the static tokens, so fetchUserInfo below sends the tokens
            // from this result, not from pre-login.
            int resultCode = parseLoginResult(resultString);
            if (resultCode == 0) {
                fetchUserInfo(callback);
            } else if (80201 == resultCode) {
                if (callback != null) {
                    callback.ctAuthFail(80201);
                }
                finishAuthPage();
            } else {
                if (callback != null) {
                    callback.ctAuthFail(80202);
                }
                finishAuthPage();
            }
        });
    }

	/**
	 * Reads the SDK's JSON result and copies its data fields into the static tokens; when data is
	 * absent the fields keep their previous values. Malformed JSON or a null entity throws inside
	 * the try and returns -1.
	 */
	public static int parseLoginResult(String resultString) {
        try {
            TelecomsLoginEntity loginEntity = new GsonHelper().fromJson(resultString,TelecomsLoginEntity.class);
            int resultCode = loginEntity.getResult();
            TelecomsLoginData loginData = loginEntity.getData();
            if (loginData != null) {
                accessCode = loginData.getAccessCode();
                authCode = loginData.getAuthCode();
                expiredTime = loginData.getExpiredTime();
                operatorType = loginData.getOperatorType();
            }
            return resultCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /** 网页的签到先走一键登录 */
    public static void startSign(Activity activity, CTListener callback) {
        // Sign-in from a web page starts the same one-tap login flow as pre-login.
        requestPreLogin2(activity, callback);
    }

    /**
     * Runs pre-login with no config; on success the operator type stored by parseLoginResult picks
     * the carrier name in the hint text, and on failure the raw result string goes to
     * requestPreLoginFail.
     */
    public static void requestPreLogin2(Activity activity, CTListener callback) {
        CtAuth.getInstance().requestPreLogin(null, resultString -> {
                int resultCode = parseLoginResult(resultString);
                if (resultCode == 0) {
                    String checkHintText;
                    // CT and UN share one name and CU and CM each get their own; an empty or
                    // unknown type falls back to the same fixed text as CT.
                    if (!TextUtils.isEmpty(operatorType)) {
                        if (operatorType.equalsIgnoreCase("CT") || operatorType.equalsIgnoreCase("UN")) {
                            checkHintText = String.format("已阅读并同意《%s服务与隐私协议》和 《安居用户协议》、《隐私政策》", "天翼账号");
                        } else if (operatorType.equalsIgnoreCase("CU") ) {
                            checkHintText = String.format("已阅读并同意《%s服务与隐私协议》和 《安居用户协议》、《隐私政策》", "中国联通");
                        } else if (operatorType.equalsIgnoreCase("CM")) {
                            checkHintText = String.format("已阅读并同意《%s服务与隐私协议》和 《安居用户协议》、《隐私政策》", "中国移动");
                        } else {
                            checkHintText = "已阅读并同意《天翼账号服务与隐私协议》和 《安居用户协议》、《隐私政策》";
                        }
                    } else {
                        checkHintText = "已阅读并同意《天翼账号服务与隐私协议》和 《安居用户协议》、《隐私政策》";
                    }
                    // The hint text chosen here becomes both the checkbox label and the dialog
                    // text on the auth page.
                    openAuthPage(activity, checkHintText, callback);
                } else {
                    if (callback != null) {
                        callback.requestPreLoginFail(resultString);
                    }
                }
        });
    }
}
