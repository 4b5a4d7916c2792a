/*
 * Builds the email page in code, without a layout. The buttons only send message codes to the
 * manager, which reads the typed values back through getEmail, getPassword and getVerifyCode. The
 * manager then calls onEmailSent once the check mail is out, which reveals the code row. It calls
 * onRegisterSuccess after a finished registration or login. The code row stays hidden until then,
 * so "verify" can only be pressed after a mail was sent.
 */
package com.ixdevex.uplive.init.login.ui;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;

import unnamed.LiveManager;

/**
 * The email account page: address and password with "register" (200002) and "forgot password"
 * (200005). Once the server has mailed a check code (onEmailSent) the code row shows and
 * "verify" (200008) checks it; a finished registration or login opens the home screen. The
 * address may come prefilled from the launching intent ("email").
 */
public class LoginDC extends PageDisplayController {
    private final EditText emailEdit;
    private final EditText passwordEdit;
    private final EditText codeEdit;
    private final TextView sentMessage;
    private final View codeRow;

    public LoginDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        emailEdit = new EditText(context);
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEdit.setHint("Email");
        passwordEdit = new EditText(context);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint(R.string.password_hint);
        Button register = new Button(context);
        register.setText(R.string.confirm);
        register.setOnClickListener(v -> {
            // Registering needs both fields. An address made only of spaces counts as empty
            // because getEmail trims it.
            if (TextUtils.isEmpty(getEmail()) || TextUtils.isEmpty(getPassword())) {
                showToast(R.string.email_error_account_or_password);
                return;
            }
            // Only this path shows the spinner before messaging the manager; "forgot password" and
            // "verify" send their codes without one.
            manager.showloading();
            manager.sendEmptyMessage(200002);
        });
        Button forgot = new Button(context);
        forgot.setText(R.string.change_password);
        forgot.setOnClickListener(v -> {
            // A password reset needs just the address, so the password field is not checked here.
            if (TextUtils.isEmpty(getEmail())) {
                showToast(R.string.email_error_account_or_password);
                return;
            }
            manager.sendEmptyMessage(200005);
        });
        sentMessage = new TextView(context);
        LinearLayout codeLayout = new LinearLayout(context);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        codeEdit = new EditText(context);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button verify = new Button(context);
        verify.setText(android.R.string.ok);
        // No check is made here. An empty code field reaches the manager as a null
        // getVerifyCode().
        verify.setOnClickListener(v -> manager.sendEmptyMessage(200008));
        // Width 0 with weight 1 lets the code field take all the width the OK button leaves.
        codeLayout.addView(codeEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        codeLayout.addView(verify);
        codeRow = codeLayout;
        codeRow.setVisibility(View.GONE);
        root.addView(emailEdit);
        root.addView(passwordEdit);
        root.addView(register);
        root.addView(forgot);
        root.addView(sentMessage);
        root.addView(codeRow);
        setRootView(root);

        Activity activity = manager.getContext();
        // With no activity, or no "email" extra, the field starts empty.
        String email = activity == null ? null : activity.getIntent().getStringExtra("email");
        if (!TextUtils.isEmpty(email)) emailEdit.setText(email);
    }

    public String getEmail() {
        // The address is trimmed, but getPassword keeps spaces, which stay part of the password.
        return emailEdit.getText().toString().trim();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    public String getVerifyCode() {
        String code = codeEdit.getText().toString().trim();
        // An empty or all-space entry is returned as null, so callers test for null rather than
        // "".
        return code.isEmpty() ? null : code;
    }

    /** The check mail went out: the code row shows. */
    public void onEmailSent(String info) {
        // The address is read from the field at this moment, so it shows whatever is typed now,
        // even if it was edited after sending.
        sentMessage.setText(context.getString(R.string.email_send_success) + " " + getEmail());
        codeRow.setVisibility(View.VISIBLE);
        codeEdit.requestFocus();
    }

    /** Registered (or logged in): the login's follow-up goes on to the home screen. */
    public void onRegisterSuccess() {
        // Activity mode is false, so the home screen opens on a cleared task and this activity is
        // finished.
        new LoginChannelFactory(manager, false).show();
    }
}
