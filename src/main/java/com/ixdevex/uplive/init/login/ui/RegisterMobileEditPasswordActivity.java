package com.ixdevex.uplive.init.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.init.login.manager.MobilePasswordManager;

/**
 * The phone password screen: registers a new number with its SMS code, or logs a registered one in (MobilePasswordManager with LoginDc). Extras: mobile, countryCode, isNewUser, thirdId.
 */
public class RegisterMobileEditPasswordActivity extends BaseUpActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PageFragment()).commit();
        }
    }

    public static class PageFragment extends BaseUpFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            manager = new MobilePasswordManager(this, inflater, container);
            return manager.getDC().getView();
        }
    }
}
