/*
 * Runs a phone-based account screen in three modes taken from the launching intent: registration
 * with a texted initial password, password reset, and mobile binding. initData finds the views,
 * attaches listeners, reads the mode, and lets showStep lay out the first step. Button clicks then
 * start presenter requests, and their callbacks update the shared fields loginEntity, step,
 * captchaId and captchaCode. In modes 1 and 2, a successful first step logs in in the background
 * and moves to a second step where a new password is set or skipped. A Timer, a Handler and
 * remainingSeconds work together to run the resend countdown on the get-code button.
 */
package com.selsavex.zixun.ui.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.CaptchaDialog2;
import com.selsavex.zixun.CommonDialog;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.RegisterPresenter;
import com.selsavex.zixun.RegisterView;
import com.selsavex.zixun.SpannableTextBuilder;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the header and the two buttons. The presenter is built with
 * this activity as its view, so every request callback works on this instance's fields.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {
    // 视图控件
    public View registerInfoLayout;
    public Button getCodeButton;
    public Button submitButton;
    public ImageView backImage;
    public TextView rightActionText;
    public EditText mobileInput;
    public EditText passwordInput;
    public EditText newPwdInput;
    public ImageView newPwdToggle;
    public View getMsgNumLayout;
    public View newPwdLayout;
    public TextView titleText4;
    public View policyLayout;
    public CheckBox policyCheckBox;
    public TextView policyText;

    // 逻辑使用的参数
    public int type = 0;// 1注册，2忘记密码，3绑定手机
    /**
     * Length of each resend countdown. startCountdown copies it into remainingSeconds, so the
     * button shows "60 s", then counts down and reopens at 0.
     */
    public int countdownSeconds = 60;
    /**
     * Seconds left in the countdown. CountdownTask decrements it on the Timer thread and
     * updateCountdown reads it on the Handler thread; zero or below means no countdown is running.
     */
    public int remainingSeconds = 0;
    /**
     * Set by startCountdown and set back to null only by resetCountdown. updateCountdown and
     * onDestroy cancel the timer but keep the reference.
     */
    public Timer countdownTimer;
    /**
     * Id and typed answer from the last confirmed captcha dialog. Both are empty until then, and
     * both go into the captcha parameter maps.
     */
    public String captchaId = "";
    public String captchaCode = "";

    /**
     * Result of the last successful register or login call, and null until one succeeds. saveLogin
     * stores it, and getResetPasswordParams takes the session and user id from it.
     */
    public LoginEntity loginEntity;


    public int step = 1;// 1:验证码步骤，2:修改密码步骤

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The presenter must exist before listeners and step layout are set up, since click
        // handlers and callbacks all call through it.
        this.presenter = new RegisterPresenter(this);


        this.titleText4 = (TextView) this.findViewById(R.id.heade_title_text);
        this.titleText4.setText(this.getResources().getString(R.string.register));
        this.backImage = (ImageView) this.findViewById(R.id.heade_left_img);
        this.rightActionText = (TextView) this.findViewById(R.id.heade_right_text);
        this.getMsgNumLayout = this.findViewById(R.id.layout_get_msg_num);
        this.mobileInput = (EditText) this.findViewById(R.id.register_mobile);
        this.passwordInput = (EditText) this.findViewById(R.id.register_text);
        this.getCodeButton = (Button) this.findViewById(R.id.register_getpwbtn);
        this.policyLayout = this.findViewById(R.id.cl_policy);
        this.policyCheckBox = (CheckBox) this.findViewById(R.id.cb_check);
        this.policyText = (TextView) this.findViewById(R.id.tv_policy);
        // Needs policyText and policyCheckBox to be found first, because the clickable text uses
        // both.
        this.setupAgreementText();

        this.registerInfoLayout = this.findViewById(R.id.layout_register_info);
        this.newPwdLayout = this.findViewById(R.id.layout_new_pwd);
        this.newPwdInput = (EditText) this.findViewById(R.id.et_new_pwd);
        this.newPwdToggle = (ImageView) this.findViewById(R.id.iv_new_pwd_show_switch);
        this.submitButton = (Button) this.findViewById(R.id.submit_btn);

        // Listeners are attached before the mobile number is prefilled, so prefilling runs the
        // watcher. Submit stays disabled because the code box is still empty.
        this.bindListeners();

        // The type defaults to 1 when the extra is absent. The mobile extra is optional; when
        // present it is prefilled with the cursor placed at its end.
        this.type = this.getIntent().getIntExtra("type", 1);
        String mobileStr = this.getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobileStr)) {
            this.mobileInput.setText(mobileStr);
            this.mobileInput.setSelection(mobileStr.length());
        }
        // Lays out step one for the mode; step keeps its starting value of 1.
        this.showStep(this.type);
    }

    /**
     * Builds the consent line. Tapping the lead phrase toggles the checkbox, and the two bracketed
     * titles get the link color plus handlers that open the user agreement and privacy pages
     * through LinkRouter.
     */
    public final void setupAgreementText() {
        final int linkColor = ColorUtils.getColor(RegisterActivity.this, R.color.color_121529);

        SpannableTextBuilder.Builder builder = SpannableTextBuilder.of("已阅读并同意");
        builder.setOnClick(view -> {
            this.toggleAgreement(view);
        }, false);
        builder.append("《");
        builder.setColor(linkColor);
        builder.append("本应用用户协议");
        builder.setColor(linkColor);
        builder.setOnClick(view -> {
            this.openUserAgreement(view);
        }, true);
        builder.append("》");
        builder.setColor(linkColor);
        builder.append("和");
        builder.append("《");
        builder.setColor(linkColor);
        builder.append("隐私政策");
        builder.setColor(linkColor);
        builder.setOnClick(view -> {
            this.openPrivacyPolicy(view);
        }, true);
        builder.append("》");
        builder.setColor(linkColor);

        builder.applyTo(this.policyText);
    }

    /**
     * Flips the checkbox, so tapping the text acts like tapping the box.
     */
    private void toggleAgreement(View view) {
        this.policyCheckBox.setChecked(!this.policyCheckBox.isChecked());
    }

    private void openUserAgreement(View view) {
        getContext();
        LinkRouter.open(this, "https://m.portal.example/page/app/user_agreement.html");
    }

    private void openPrivacyPolicy(View view) {
        getContext();
        LinkRouter.open(this, "https://m.portal.example/page/app/secret.html");
    }

    /**
     * Sends clicks on the back image, the right header text, submit and get-code to onClick. It
     * also attaches the watchers that decide whether submit is enabled.
     */
    public final void bindListeners() {
        this.rightActionText.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);

        // Shared by the mobile box and the code box. Submit is enabled only when both are
        // non-empty after trimming, so a number with a code made only of spaces leaves it
        // disabled.
        TextWatcher textWatcher1 = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable ss) {
                if (!TextUtils.isEmpty(passwordInput.getText().toString().trim()) && !TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        };
        this.passwordInput.addTextChangedListener(textWatcher1);
        this.mobileInput.addTextChangedListener(textWatcher1);

        // In the set-password step, the new password decides whether submit is enabled. Lengths 6
        // to 16 enable it: 5 characters disables it, 16 enables it, and 17 disables it and shows a
        // too-long toast on each further edit.
        this.newPwdInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable ss) {
                int cout = newPwdInput.getText().toString().length();
                if (cout >= 6 && cout <= 16) {
                    submitButton.setEnabled(true);

                } else {
                    submitButton.setEnabled(false);
                    if (cout > 16) {
                        Toast.makeText(RegisterActivity.this, "密码超出长度", Toast.LENGTH_SHORT).show();
                    }
                }
                // After each change, keeps focus on the box and moves the cursor to the end.
                newPwdInput.requestFocus();
                newPwdInput.setSelection(cout);
            }
        });

        // Switches the new password box between input types 144 and 129 and shows the matching eye
        // icon. Any input type other than 144 switches to 144.
        this.newPwdToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RegisterActivity.class);
                if (newPwdInput.getInputType() == 144) {
                    newPwdToggle.setImageResource(R.drawable.pwd_hide);
                    newPwdInput.setInputType(129);
                } else {
                    newPwdToggle.setImageResource(R.drawable.pwd_show);
                    newPwdInput.setInputType(144);
                }
                // Changing the input type can move the cursor, so focus and end-of-text selection
                // are restored here.
                newPwdInput.requestFocus();
                newPwdInput.setSelection(newPwdInput.getText().toString().length());
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Unknown types, including 0, leave the layout as the XML defines it.
     */
    public void showStep(int type) {
        switch (type) {

            case 1:
                this.showInitialPasswordStep();
                break;
            case 2:
                this.showForgotPasswordStep();
                break;
            case 3:
                this.showBindMobileStep();
                break;
            default:
                break;
        }
    }

    /**
     * Moves modes 1 and 2 to step 2. It hides the code and consent rows, shows the new password
     * row and a skip action, and disables submit until the new password watcher sees 6 to 16
     * characters. Mode 1 also shows registerInfoLayout; in any other mode nothing happens and step
     * stays 1.
     */
    public void showSetPasswordStep() {
        if (this.type == 1 || this.type == 2) {
            getMsgNumLayout.setVisibility(View.GONE);
            this.policyLayout.setVisibility(View.GONE);
            if (this.type == 1) {
                this.newPwdInput.setHint("设置密码");
                registerInfoLayout.setVisibility(View.VISIBLE);
                this.titleText4.setText(R.string.login_register);
            } else {
                this.newPwdInput.setHint("设置新密码");
                this.titleText4.setText("忘记密码(2/2)");
            }
            this.rightActionText.setText("跳过");
            this.rightActionText.setVisibility(View.VISIBLE);
            this.newPwdLayout.setVisibility(View.VISIBLE);
            this.submitButton.setEnabled(false);
            this.submitButton.setText("完成");
            // onClick reads step to send submit to changePassword, and validateInputs reads it to
            // require a new password.
            this.step = 2;
        }
    }

    /**
     * Mode 1, step 1: shows the code row and the consent row and hides the step-2 rows.
     */
    public final void showInitialPasswordStep() {
        this.policyLayout.setVisibility(View.VISIBLE);
        registerInfoLayout.setVisibility(View.GONE);
        this.newPwdLayout.setVisibility(View.GONE);
        getMsgNumLayout.setVisibility(View.VISIBLE);
        passwordInput.setHint("请输入初始密码");
        getCodeButton.setText("获取初始密码");
        policyCheckBox.setVisibility(View.VISIBLE);
        submitButton.setText("下一步");
        submitButton.setEnabled(false);
    }

    /**
     * Mode 2, step 1. The consent row is hidden, and validateInputs checks the box only in mode 1.
     */
    public final void showForgotPasswordStep() {
        this.policyLayout.setVisibility(View.GONE);
        this.newPwdLayout.setVisibility(View.GONE);
        registerInfoLayout.setVisibility(View.GONE);
        getMsgNumLayout.setVisibility(View.VISIBLE);
        this.titleText4.setText("忘记密码(1/2)");
        this.passwordInput.setHint("请输入重置密码");
        this.getCodeButton.setText("获取重置密码");
        this.submitButton.setText("下一步");
        this.submitButton.setEnabled(false);
    }

    /**
     * Mode 3 only changes texts; which rows are visible stays as the XML lays it out.
     */
    public final void showBindMobileStep() {
        this.titleText4.setText(R.string.bing_mobile);
        passwordInput.setHint(R.string.register_input_code);
        getCodeButton.setText(R.string.register_yanzhen);
        this.submitButton.setEnabled(false);
        submitButton.setText("完成");
    }

    @Override
    public void onClick(View view) {
        // Each exit path, including both early returns, calls onClickEventEnd after this
        // onClickEventEnter, so the two stay paired.
        MethodInfo.onClickEventEnter(view, this);
        switch (view.getId()) {

            case R.id.heade_left_img:
                this.finish();
                break;

            case R.id.heade_right_text:
                // The skip action in step 2: it stores the current loginEntity, sets RESULT_OK and
                // closes without setting a password.
                this.saveLogin();
                this.finish();
                break;

            case R.id.register_getpwbtn:
                // The number is checked before the countdown starts, so an invalid number leaves
                // the button enabled.
                if (!BitmapUtils.isPhoneNumber(mobileInput.getText().toString().trim())) {
                    Toast.makeText(RegisterActivity.this, this.getResources().getString(R.string.register_mobile_error2), Toast.LENGTH_SHORT).show();
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // The button is disabled and the countdown started before the request is sent. The
                // failure paths call resetCountdown to undo both. Mode 3 gets only the countdown
                // here.
                getCodeButton.setEnabled(false);
                this.startCountdown();
                if (this.type == 1) {
                    this.requestVerifyCode();
                } else if (this.type == 2) {
                    this.resetPassword();
                }

                break;

            case R.id.submit_btn:
                // Validation runs first. Then mode and step choose the request: mode 1 step 1
                // registers, mode 2 step 1 checks the texted reset password, and step 2 in either
                // mode sets the new password.
                KeyboardUtils.hideKeyboard(this);
                if (!this.validateInputs()) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if (this.type == 1) {
                    if (this.step == 1) {
                        this.register();
                    } else if (this.step == 2) {
                        this.changePassword();
                    }

                } else if (this.type == 2) {
                    if (this.step == 1) {
                        this.verifyCheckCode();
                    } else if (this.step == 2) {
                        this.changePassword();
                    }
                }
                break;

            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Sends the texted reset password to be checked. On success it starts a background login and,
     * in mode 2, shows the set-password step without waiting for that login. On failure it shows a
     * toast and the user stays on step 1.
     */
    public final void verifyCheckCode() {
        this.showProgress();
        this.presenter.checkCodePassword(new RemoteCallbacks.ResultCallback<CheckCodePassWordCEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, "验证密码校验失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoteResultSuccess(CheckCodePassWordCEntity entity) {
                dismissProgress();
                if (entity.isSuccess()) {
                    autoLogin();
                    if (type == 2) {
                        showSetPasswordStep();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, entity.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks for a reset password to be sent by text. Status 701, 702 or 703 opens the captcha
     * dialog. Status 700 or 1000, and a failed call, reset the countdown. Any other status keeps
     * the countdown running and shows the server message.
     */
    public final void resetPassword() {
        this.showProgress();
        this.presenter.getResetPasswordCode(new RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                resetCountdown();
                Toast.makeText(RegisterActivity.this, "重置密码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity entity) {
                dismissProgress();
                if (entity.isSuccess()) {
                    Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (entity.getStatusCode() == 701 || entity.getStatusCode() == 702 || entity.getStatusCode() == 703) {
                        CaptchaDialog2.show(RegisterActivity.this, (RegisterPresenter) RegisterActivity.this.presenter, entity.getCaptchaResult(), entity.getStatusCode(), new CaptchaDialog2.CaptchaListener() {
                            @Override
                            public String getCaptchaPath() {
                                return "sys/captcha";
                            }

                            @Override
                            public boolean onCancel() {
                                // Cancelling the captcha closes the activity 300 ms later through
                                // the countdown Handler.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 300);
                                return true;
                            }

                            @Override
                            public boolean onConfirm(EditText input, VerifyCodeEntity.CaptchaResult captchaResult) {
                                if (TextUtils.isEmpty(input.getText())) {
                                    input.setError("请输入图形验证码");
                                    input.findFocus();
                                    return false;
                                }
                                RegisterActivity.this.captchaId = captchaResult.getCaptchaId();
                                RegisterActivity.this.captchaCode = input.getText().toString().trim();
                                resetPassword();
                                CaptchaDialog2.dismiss();
                                return false;
                            }
                        });
                    } else if (entity.getStatusCode() == 700 || entity.getStatusCode() == 1000) {
                        resetCountdown();
                        Toast.makeText(RegisterActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Asks for the initial password to be sent by text for registration. Status 405 stops the
     * countdown and offers login or password reset for the same number. Status 701 to 703 goes
     * through the captcha dialog as in resetPassword, and 700 or 1000 resets the countdown.
     */
    public final void requestVerifyCode() {
        this.showProgress();
        this.presenter.getRegisterCode(new RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                resetCountdown();
            }

            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity entity) {
                dismissProgress();
                if (entity.isSuccess()) {
                    Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (entity.getStatusCode() == 405) {
                        resetCountdown();
                        // The dialog cannot be cancelled, so the user must pick one of the two
                        // buttons. Both buttons open a new screen with the typed number and close
                        // this one.
                        CommonDialog dialog = new CommonDialog(RegisterActivity.this);
                        dialog.setContent("该手机已经注册");
                        dialog.setPositiveButton("去登陆", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, RegisterActivity.class);
                                RegisterActivity.this.getContext();
                                Intent intent = LoginByPhoneActivity
                                        .newIntent(RegisterActivity.this);
                                intent.putExtra("mobile", mobileInput.getText().toString());
                                startActivity(intent);
                                finish();
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dialog.setNegativeButton("忘记密码", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, RegisterActivity.class);
                                // Reopens this screen in mode 2 with the same number.
                                Intent intent = createIntent(RegisterActivity.this, 2, mobileInput.getText().toString());
                                startActivity(intent);
                                finish();
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (entity.getStatusCode() == 701 || entity.getStatusCode() == 702 || entity.getStatusCode() == 703) {
                        CaptchaDialog2.show(RegisterActivity.this, (RegisterPresenter) RegisterActivity.this.presenter, entity.getCaptchaResult(), entity.getStatusCode(), new CaptchaDialog2.CaptchaListener() {
                            @Override
                            public String getCaptchaPath() {
                                return "sys/captcha";
                            }

                            @Override
                            public boolean onCancel() {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 300);
                                return true;
                            }

                            @Override
                            public boolean onConfirm(EditText input, VerifyCodeEntity.CaptchaResult captchaResult) {
                                if (TextUtils.isEmpty(input.getText())) {
                                    input.setError("请输入图形验证码");
                                    input.findFocus();
                                    return false;
                                }
                                RegisterActivity.this.captchaId = captchaResult.getCaptchaId();
                                RegisterActivity.this.captchaCode = input.getText().toString().trim();
                                requestVerifyCode();
                                CaptchaDialog2.dismiss();
                                return false;
                            }
                        });
                    } else if (entity.getStatusCode() == 700 || entity.getStatusCode() == 1000) {
                        resetCountdown();
                        Toast.makeText(RegisterActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Stores loginEntity, which is null if no register or login call has succeeded yet, and
     * reports an OK result to the caller.
     */
    public final void saveLogin() {
        UserManager.getInstance().saveLogin(this.loginEntity);
        this.setResult(Activity.RESULT_OK);
    }

    /**
     * Logs in in the background. On success it replaces loginEntity and saves it; on failure
     * nothing happens and loginEntity keeps its old value.
     */
    public final void autoLogin() {
        this.presenter.login(new RemoteCallbacks.ResultCallback<LoginEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(LoginEntity entity) {
                if (entity.isSuccess()) {
                    loginEntity = entity;
                    saveLogin();
                }
            }
        });
    }

    /**
     * Mode 1, step 1. On success it keeps the returned entity, starts autoLogin and moves to step
     * 2 at once. If the login has not returned yet, a set-password request uses the session from
     * the register entity.
     */
    public final void register() {
        this.presenter.register(new RemoteCallbacks.ResultCallback<LoginEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoteResultSuccess(LoginEntity entity) {
                dismissProgress();
                if (entity.isSuccess()) {
                    loginEntity = entity;
                    autoLogin();
                    showSetPasswordStep();
                } else {
                    Toast.makeText(RegisterActivity.this, entity.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Step 2 in either mode: sends the old and new passwords along with any session data. On
     * success it saves the login, shows a toast and closes; on failure the user stays on step 2
     * and can retry.
     */
    public final void changePassword() {
        this.showProgress();
        this.presenter.changePassword(new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity entity) {
                dismissProgress();
                if (entity.isSuccess()) {
                    saveLogin();
                    Toast.makeText(RegisterActivity.this, "重置密码成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, entity.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stops the countdown early and restores the button. Mode 3 gets the verify label and every
     * other mode gets the initial-password label.
     */
    public final void resetCountdown() {
        this.remainingSeconds = 0;
        this.countdownTimer.cancel();
        this.countdownTimer = null;
        if (type == 3) {
            getCodeButton.setText(this.getResources().getString(R.string.register_yanzhen));
        } else {
            getCodeButton.setText(this.getResources().getString(R.string.register_defaultpasswrod));
        }
        getCodeButton.setEnabled(true);
    }

    /**
     * Starts a daemon Timer that ticks once a second, with the first tick right away, and shows
     * the starting seconds. Each tick posts to handler, which updates the label.
     */
    public final void startCountdown() {
        this.countdownTimer = new Timer(true);
        this.countdownTimer.schedule(new CountdownTask(), 0, 1000);
        this.remainingSeconds = this.countdownSeconds;
        this.getCodeButton.setText(this.remainingSeconds + " s");
    }

    /**
     * Checks in order and stops at the first problem with a toast: a valid number, a non-empty
     * code box, the consent box in mode 1, and in step 2 a non-empty trimmed new password. The
     * 6-to-16 length rule is enforced only by the watcher that enables submit.
     */
    public boolean validateInputs() {
        boolean isMobileMath = BitmapUtils.isPhoneNumber(mobileInput.getText().toString().trim());
        String password = passwordInput.getText().toString();

        if (!isMobileMath) {
            Toast.makeText(RegisterActivity.this, this.getResources().getString(R.string.register_mobile_error2), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The message depends on the mode; modes 1 and 2 share the same wording.
        if (password.length() <= 0) {
            if (this.type == 2 || this.type == 1) {
                Toast.makeText(RegisterActivity.this, "初始密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (this.type == 1 && !this.policyCheckBox.isChecked()) {
            ToastUtils.show(this.getString(R.string.txt_ct_login_uncheck_hint));
            return false;
        }
        // The code box still holds its step-1 text, so step 2 passes the earlier checks and only
        // the new password is tested here.
        if (this.step > 1) {
            String repeatPassword = newPwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(repeatPassword)) {
                Toast.makeText(RegisterActivity.this, "密码不符合要求", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        return true;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * getLoginCheckParams, getAccountParams and getPasswordLoginParams each return the trimmed
     * mobile and code-box text under the keys mobile and password.
     */
    @Override
    public HashMap<String, Object> getLoginCheckParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", this.mobileInput.getText().toString().trim());
        params.put("password", this.passwordInput.getText().toString().trim());
        return params;
    }

    @Override
    public HashMap<String, Object> getAccountParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", this.mobileInput.getText().toString().trim());
        params.put("password", this.passwordInput.getText().toString().trim());
        return params;
    }

    /**
     * Carries the stored captcha fields, which stay empty strings until a captcha is confirmed.
     * getCaptchaVerifyParams builds the same map.
     */
    @Override
    public HashMap<String, Object> getCaptchaParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", this.mobileInput.getText().toString().trim());
        params.put("captcha_id", captchaId);
        params.put("captcha", captchaCode);
        return params;
    }

    @Override
    public HashMap<String, Object> getCaptchaVerifyParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", this.mobileInput.getText().toString().trim());
        params.put("captcha_id", captchaId);
        params.put("captcha", captchaCode);
        return params;
    }

    /**
     * Adds the trimmed new password. session_id is added only when loginEntity is present, and
     * user_id only when its user info is present too.
     */
    @Override
    public HashMap<String, Object> getResetPasswordParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", this.mobileInput.getText().toString().trim());
        params.put("password", this.passwordInput.getText().toString().trim());
        params.put("new_password", this.newPwdInput.getText().toString().trim());
        if (this.loginEntity != null) {
            params.put("session_id", this.loginEntity.getSessionId());
            if (this.loginEntity.getUserInfo() != null) {
                params.put("user_id", this.loginEntity.getUserInfo().getUserId());
            }
        }
        return params;
    }

    @Override
    public HashMap<String, Object> getPasswordLoginParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobileInput.getText().toString().trim());
        params.put("password", passwordInput.getText().toString().trim());
        return params;
    }

    /**
     * Runs on the Timer thread, so it only decrements the counter and posts what 1; handler makes
     * the view changes.
     */
    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            --remainingSeconds;
            handler.sendMessage(message);
        }
    }

    /**
     * Created along with the activity, so it runs on the thread that built it. It runs
     * updateCountdown and the delayed captcha-cancel close there, and ignores other what values.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    updateCountdown();
                    break;

            }
        }
    };

    /**
     * At zero or below, it cancels the timer, re-enables the button and sets a label for each
     * mode. Otherwise it shows the seconds left, for example remainingSeconds 42 shows "42 s".
     */
    public void updateCountdown() {
        if (this.remainingSeconds <= 0) {
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }
            this.getCodeButton.setEnabled(true);
            if (this.type == 3) {
                getCodeButton.setText(this.getResources().getString(R.string.register_yanzhen));
            } else if (this.type == 1) {
                getCodeButton.setText(this.getResources().getString(R.string.register_defaultpasswrod));
            } else {
                getCodeButton.setText(this.getResources().getString(R.string.register_resetpasswrod));
            }
        } else {
            this.getCodeButton.setText(this.remainingSeconds + " s");
        }

    }


    /**
     * Opens the agreement page in WebActivity by its URL.
     */
    public void toUserProtocol(View view) {
        startActivity(WebActivity.createIntentForUrl(this, "http://h5.m.portal.example/user/agreement"));
    }

    /**
     * Builds the launch intent with the type and mobile extras that initData reads. When the
     * caller is an Activity, it also sets that activity's transition animation.
     */
    public static Intent createIntent(Context context, int type, String mobile) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
        }
        return intent;
    }

    @Override
    public void onDestroy() {
        // Cancels any running countdown so no more ticks post to the handler after the screen is
        // gone.
        super.onDestroy();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

    }

}
