package com.ixdevex.uplive.init.login.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;

import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * The phone account form (fragment_register_mobile): number, SMS code and password. "Send code"
 * asks the manager for a code (2000) and counts down 60 s; "confirm" registers with the code
 * (10004) when a code was typed, else logs in with the password (10001). The number and country
 * code may come prefilled from the launching intent ("mobile", "countryCode").
 */
public class LoginDc extends PageDisplayController {
    private static final int SMS_WAIT_SECONDS = 60;

    private EditText editMobile;
    private EditText editVerifyCode;
    private EditText textPassword;
    private TextView txtSendVCode;
    private TextView txtCountryCode;
    private String countryCode;
    private CountDownTimer smsTimer;
    private CharSequence sendCodeText;

    public LoginDc(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        inflateLayout(R.layout.fragment_register_mobile, inflater, container);
    }

    @Override
    public void initViews() {
        editMobile = rootView.findViewById(R.id.editMobile);
        editVerifyCode = rootView.findViewById(R.id.editVerifyCode);
        textPassword = rootView.findViewById(R.id.textPassword);
        txtSendVCode = rootView.findViewById(R.id.txtSendVCode);
        txtCountryCode = rootView.findViewById(R.id.txtCountryCode);
        sendCodeText = txtSendVCode.getText();
        editMobile.setHint(R.string.input_mobile);
        textPassword.setHint(R.string.password_hint);
        textPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        Activity activity = manager.getContext();
        String mobile = activity == null ? null : activity.getIntent().getStringExtra("mobile");
        countryCode = activity == null ? null : activity.getIntent().getStringExtra("countryCode");
        if (TextUtils.isEmpty(countryCode)) countryCode = UserSession.getCountryCode();
        if (!TextUtils.isEmpty(mobile)) editMobile.setText(mobile);
        txtCountryCode.setText(countryCode);

        CheckBox showPassword = rootView.findViewById(R.id.ivShowPassword);
        showPassword.setOnCheckedChangeListener((button, checked) -> {
            textPassword.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            textPassword.setSelection(textPassword.getText().length());
        });
        txtSendVCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMobilePhone())) {
                showToast(R.string.input_mobile);
                return;
            }
            startSmsCountDown();
            manager.sendEmptyMessage(2000);
        });
        rootView.findViewById(R.id.btnConfirm).setOnClickListener(v ->
                manager.sendEmptyMessage(TextUtils.isEmpty(getVerifyCode()) ? 10001 : 10004));
    }

    private void startSmsCountDown() {
        txtSendVCode.setEnabled(false);
        smsTimer = new CountDownTimer(SMS_WAIT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                txtSendVCode.setText(String.valueOf(left / 1000));
            }

            @Override
            public void onFinish() {
                resetSmsCode();
            }
        }.start();
    }

    public String getMobilePhone() {
        String mobile = editMobile.getText().toString().replace(" ", "").trim();
        return mobile.isEmpty() ? null : mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPassword() {
        return textPassword.getText().toString();
    }

    public String getVerifyCode() {
        String code = editVerifyCode.getText().toString().trim();
        return code.isEmpty() ? null : code;
    }

    /** No nickname field on this form: the account is named by the server after registering. */
    public String getNickname() {
        return "";
    }

    /** The code can be asked for again (the request failed or the wait ended). */
    public void resetSmsCode() {
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        txtSendVCode.setEnabled(true);
        txtSendVCode.setText(sendCodeText);
    }

    public void clearPassword() {
        textPassword.setText("");
    }

    /** The registration did not go through: the code must be asked for again. */
    public void onRegisterFailed() {
        resetSmsCode();
        editVerifyCode.setText("");
    }

    @Override
    public void onDestroy() {
        if (smsTimer != null) smsTimer.cancel();
    }
}
