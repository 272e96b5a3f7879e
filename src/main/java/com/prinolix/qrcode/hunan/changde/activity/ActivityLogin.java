/*
 * Signs a user in with a phone number and a six-digit SMS code. onClick routes each click by view
 * id, validates the inputs, shows progress and starts either a verify code request or a login
 * request; the answers come back through the VerifyCodeRequest and LoginHelper callbacks here,
 * each of which first dismisses that progress. onCreateInitView uses the views found in
 * onCreatebindView, so the base activity must run the bind hook first. A successful login stores
 * status, phone, uid and token in the login preferences and closes the screen.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.PhoneValidator;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.network.LoginHelper;
import com.prinolix.qrcode.hunan.changde.network.VerifyCodeRequest;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoginBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;
import com.prinolix.qrcode.hunan.changde.view.CountDownTimerUtils;
import com.prinolix.qrcode.hunan.changde.view.listener.LoginPhoneEditextChangeListner;

import java.util.ArrayList;

public class ActivityLogin extends ParentActivity implements View.OnClickListener, VerifyCodeRequest.VerifyCodeCallback, LoginHelper.LoginCallback {
    private TextView getVerifyButton;
    private EditText phoneInput;
    private EditText verifyInput;
    private ImageView clearPhoneButton;
    private Button submitButton;
    private CheckBox agreeCheckBox;
    /**
     * Captured on every click and reused in onLoginSuccess, so the saved phone is the one typed at
     * the last click, not at callback time.
     */
    private String phone;
    private TextView ruleText;

    @Override
    protected void beforeLayout() {

    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreateInitView() {
        phoneInput.addTextChangedListener(new LoginPhoneEditextChangeListner(this, submitButton, clearPhoneButton));
        clearPhoneButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getVerifyButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);
    }

    @Override
    protected void onCreatebindView() {
        getVerifyButton = findViewById(R.id.btn_getverify);
        phoneInput = findViewById(R.id.et_mobile);
        verifyInput = findViewById(R.id.et_verify);
        clearPhoneButton = findViewById(R.id.iv_delete_phone);
        submitButton = findViewById(R.id.btn_submit);
        agreeCheckBox = findViewById(R.id.cb_select);
        ruleText = findViewById(R.id.tv_rule);
    }

    @Override
    protected void afterLayout() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both fields are read on every click, including the clear and rule clicks that do not use
        // them.
        phone = phoneInput.getText().toString();
        String verifyCode = verifyInput.getText().toString();
        if (id == R.id.iv_delete_phone) {
            phoneInput.setText("");

        } else if (id == R.id.btn_submit) {
            // Checks run in order and stop at the first failure: both fields filled, phone
            // accepted by PhoneValidator, code exactly 6 characters long (its content is not
            // checked here), then the agreement box ticked.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(this, getString(R.string.login_promt_notinputinfo));
                return;
            } else if (!PhoneValidator.isValidPhone(phone)) {
                ToastUtils.showToast(this, getString(R.string.login_promt_phoneform_error));
                return;
            } else if (verifyCode.length() != 6) {
                ToastUtils.showToast(this, getString(R.string.login_promt_vertifyform_error));
                return;
            } else if (!agreeCheckBox.isChecked()) {
                ToastUtils.showToast(this, getString(R.string.login_select_checkbox));
                return;
            }

            showProgress();
            LoginHelper loginHelper = new LoginHelper(this, this);
            loginHelper.login(phone, verifyCode);

        } else if (id == R.id.btn_getverify) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, getString(R.string.login_promt_notinputphone));
                return;
            } else if (!PhoneValidator.isValidPhone(phone)) {
                ToastUtils.showToast(this, getString(R.string.login_promt_phoneform_error));
                return;
            }

            // The 60-second countdown with 1-second ticks starts before the request is sent, so it
            // runs even when sending fails.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getVerifyButton, 60000L, 1000L);
            countDownTimerUtils.start();


            showProgress();
            VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(this, this);
            verifyCodeRequest.sendVerifyCode(phone);

        } else if (id == R.id.tv_rule) {
            // Opens the privacy statement in the in-app web page, passing its title and address as
            // extras.
            Intent intent = new Intent(this, ActivityNewsWeb.class);
            intent.putExtra("webtitle", "隐私声明");
            intent.putExtra("weburl", "http://privacy-manager.example:8080/AppServerManage/toSecretPage.do?appId=YOUR_APP_ID");
            startActivity(intent);
        }
    }

    @Override
    public void onSendSmsResult(ArrayList<String> retList) {
        dissmissProgress();

        try {
            // Code "01" at index 0 means the SMS was sent; otherwise the server message at index 1
            // is toasted and the code goes to loginCheckAllUpadate. A short list or null entry
            // throws into the catch dialog.
            String code = retList.get(0);
            if (code.equals("01")) {
                ToastUtils.showToast(this, getString(R.string.login_sendsms_true));
            } else {
                ToastUtils.showToast(this, retList.get(1));
                loginCheckAllUpadate(code, retList);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onSendSmsFailed(String errorCode) {
        dissmissProgress();
        ToastUtils.showToast(this, getString(R.string.login_sendsms_false));
    }

    @Override
    public void onLoginSuccess(ArrayList<String> retList) {
        dissmissProgress();

        try {
            String code = retList.get(0);
            // On "01" the JSON at index 2 supplies uid and token; all four preference writes
            // happen before finish so the next screen sees the signed-in state.
            if (code.equals("01")) {
                LoginBean loginBean = new LoginBean();
                loginBean = (LoginBean) JsonUtil.fromJsonLike(retList.get(2), loginBean);
                sharePreferenceLogin.saveLoginStatus(true);
                sharePreferenceLogin.saveLoginPhone(phone);
                sharePreferenceLogin.saveUid(loginBean.getUid());
                sharePreferenceLogin.saveToken(loginBean.getToken());
                finish();
            } else {
                // An empty server message gets the generic login-failed text and skips
                // loginCheckAllUpadate; a non-empty one is shown and the code is then checked.
                if (TextUtils.isEmpty(retList.get(1))) {
                    ToastUtils.showToast(this, getString(R.string.login_login_false));
                } else {
                    ToastUtils.showToast(this, retList.get(1));
                    loginCheckAllUpadate(code, retList);
                }
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onLoginError(String errorCode) {
        dissmissProgress();
        ToastUtils.showToast(this, getString(R.string.login_login_false));
    }
}
