package com.ixdevex.uplive.init.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;

import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * The phone login page: the number, the agreement box (with a hint shown until it is checked)
 * and "next", which asks whether the number is registered; the answer opens the password page
 * (login when registered, registration with an SMS code when new).
 */
public class MobileLoginDC extends PageDisplayController {
    private final EditText mobileEdit;
    private final CheckBox agreementBox;
    private final TextView agreementTip;

    public MobileLoginDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mobileEdit = new EditText(context);
        mobileEdit.setHint(R.string.input_mobile);
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        agreementBox = new CheckBox(context);
        agreementBox.setText(R.string.agree);
        agreementTip = new TextView(context);
        agreementTip.setText(R.string.login_introduction_desc);
        Button next = new Button(context);
        next.setText(android.R.string.ok);
        next.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(200002, mobileEdit.getText().toString().trim())));
        root.addView(mobileEdit);
        root.addView(agreementBox);
        root.addView(agreementTip);
        root.addView(next);
        setRootView(root);
    }

    public boolean isAgreementChecked() {
        return agreementBox.isChecked();
    }

    public void setAgreementChecked() {
        agreementBox.setChecked(true);
    }

    public void hideAgreementTip() {
        agreementTip.setVisibility(View.GONE);
    }

    /**
     * Opens the password page: login for a registered number, registration (SMS code) for a new one.
     * LoginEngine.checkMobileBound answers true when the number is free (not registered yet).
     */
    public void onMobileChecked(Boolean free) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNewUser", Boolean.TRUE.equals(free));
        bundle.putString("mobile", mobileEdit.getText().toString().trim());
        bundle.putString("countryCode", UserSession.getCountryCode());
        context.startActivity(new Intent(context, RegisterMobileEditPasswordActivity.class).putExtras(bundle));
    }
}
