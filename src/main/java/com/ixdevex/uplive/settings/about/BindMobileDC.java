/*
 * Form controller that collects the country, number, SMS code and password, hands each step to the
 * manager as an empty message and exposes the entered values through its getters. The send-code
 * tap asks for the bound check. onMobileBoundChecked then either shows the bound message or starts
 * the 60-second countdown and asks for the code. onBindSuccess and the timer's end both go through
 * resetSmsCode, which restores the button, and onDestroy cancels any running timer.
 */
package com.ixdevex.uplive.settings.about;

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
import com.ixdevex.uplive.selectcountry.model.CountryInfo;

import unnamed.DataController;
import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * The bind-mobile form (set_bind_mobile) of BindFragmentController: country, number, SMS code and
 * password. "Send code" first asks whether the number is bound already (200002); an unbound number
 * then gets its code (2000) with a 60 s wait, a bound one shows the bound message. "Confirm" binds
 * with the code and password (200004).
 */
public class BindMobileDC extends DataController {
    /**
     * Seconds the send button stays disabled after a code is requested.
     */
    private static final int SMS_WAIT_SECONDS = 60;

    private EditText editMobile;
    private EditText editVerifyCode;
    private EditText textPassword;
    private TextView txtSendVCode;
    private TextView txtCountryCode;
    private TextView txtCountryName;
    private TextView txtBindMessage;
    /**
     * The button's own text, kept so resetSmsCode can restore it after the countdown overwrites
     * it.
     */
    private CharSequence sendCodeText;
    private CountDownTimer smsTimer;
    /**
     * Starts as the session's code and is replaced by setCountry; getAreaCode reads the text field
     * instead.
     */
    private String countryCode;

    public BindMobileDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        inflateLayout(R.layout.set_bind_mobile, inflater, container);
    }

    @Override
    public void initViews() {
        editMobile = rootView.findViewById(R.id.editMobile);
        editVerifyCode = rootView.findViewById(R.id.editVerifyCode);
        textPassword = rootView.findViewById(R.id.textPassword);
        txtSendVCode = rootView.findViewById(R.id.txtSendVCode);
        txtCountryCode = rootView.findViewById(R.id.txtCountryCode);
        txtCountryName = rootView.findViewById(R.id.txtCountryName);
        txtBindMessage = rootView.findViewById(R.id.txtBindMessage);
        // Captured before any countdown can change the label.
        sendCodeText = txtSendVCode.getText();
        editMobile.setHint(R.string.input_mobile);
        textPassword.setHint(R.string.password_hint);
        // The password starts hidden, and the check box toggles it.
        textPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        countryCode = UserSession.getCountryCode();
        txtCountryCode.setText(countryCode);

        CheckBox showPassword = rootView.findViewById(R.id.ivShowPassword);
        showPassword.setOnCheckedChangeListener((button, checked) -> {
            textPassword.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Changing the transformation resets the cursor, so it is put back at the end.
            textPassword.setSelection(textPassword.getText().length());
        });
        txtSendVCode.setOnClickListener(v -> {
            // Only the number is needed to ask for a code.
            if (TextUtils.isEmpty(getPhoneNumber())) {
                showToast(R.string.input_mobile);
                return;
            }
            // A bound message from an earlier check is hidden before checking again.
            txtBindMessage.setVisibility(View.GONE);
            manager.sendEmptyMessage(200002);
        });
        rootView.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // Both the number and the code must be present before the bind request goes out.
            if (TextUtils.isEmpty(getPhoneNumber()) || TextUtils.isEmpty(getVerifyCode())) {
                showToast(R.string.bind_mobile_sms_code_error);
                return;
            }
            manager.sendEmptyMessage(200004);
        });
    }

    public void setCountry(CountryInfo country) {
        // Null leaves the current country in place.
        if (country == null) {
            return;
        }
        countryCode = country.getCountryCode();
        txtCountryCode.setText(countryCode);
        txtCountryName.setText(country.getCountryName());
    }

    /** The dialling prefix put before the number: the digits of the country code field. */
    public String getAreaCode() {
        // Strips everything but digits, so "+86" gives "86".
        return txtCountryCode.getText().toString().replaceAll("[^0-9]", "");
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        // Spaces inside the number are removed, so "138 0013 8000" becomes "13800138000".
        return editMobile.getText().toString().replace(" ", "").trim();
    }

    public String getVerifyCode() {
        return editVerifyCode.getText().toString().trim();
    }

    public String getPassword() {
        return textPassword.getText().toString();
    }

    /** A bound number shows the bound message; a free one gets its SMS code. */
    public void onMobileBoundChecked(boolean bound) {
        if (bound) {
            txtBindMessage.setText(R.string.bind_mobile_message);
            txtBindMessage.setVisibility(View.VISIBLE);
            return;
        }
        // The countdown starts before the request, so the button is locked while the code is on
        // its way.
        startSmsCountDown();
        manager.sendEmptyMessage(2000);
    }

    /** Bound: the form is done, the code wait ends and the session keeps the new number. */
    public void onBindSuccess() {
        resetSmsCode();
        rootView.findViewById(R.id.btnConfirm).setEnabled(false);
        // The stored number is the prefix plus the digits; "86" and "13800138000" give
        // "8613800138000".
        UserSession.setUserPhone(getAreaCode() + getPhoneNumber());
    }

    private void startSmsCountDown() {
        txtSendVCode.setEnabled(false);
        // Ticks once a second over 60000 ms.
        smsTimer = new CountDownTimer(SMS_WAIT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds and the division floors, so 59400 ms shows 59.
                txtSendVCode.setText(String.valueOf(left / 1000));
            }

            @Override
            public void onFinish() {
                resetSmsCode();
            }
        }.start();
    }

    private void resetSmsCode() {
        // Cancelled so a running timer cannot tick over the restored label.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        txtSendVCode.setEnabled(true);
        txtSendVCode.setText(sendCodeText);
    }

    @Override
    public void onDestroy() {
        if (smsTimer != null) {
            // Stops ticks that would otherwise touch the views after the page is gone.
            smsTimer.cancel();
        }
        super.onDestroy();
    }
}
