package com.ixdevex.uplive.init.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import unnamed.LoginFragment;

/**
 * The email screen: registers or logs in by email, resets the password, checks the mailed code (unnamed.LoginFragment with LoginDC). Extras: email, isLogin.
 */
public class RegisterMailActivity extends BaseUpActivity {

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
            manager = new LoginFragment(this, inflater, container);
            return manager.getDC().getView();
        }
    }
}
