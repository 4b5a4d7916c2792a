/*
 * Single-screen activity whose content is one fragment that builds the login page through
 * ThirdPartyLoginManager and shows that manager's display-controller view.
 */
package com.ixdevex.uplive.init.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.init.login.manager.ThirdPartyLoginManager;

/**
 * The login screen: hosts the login page (ThirdPartyLoginManager with its LoginView).
 */
public class LoginActivity extends BaseUpActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the old LoginFragment, and adding another here would stack two pages.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoginFragment()).commit();
        }
    }

    public static class LoginFragment extends BaseUpFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The manager is stored in the base fragment's field, and the view returned is the one
            // its display controller built.
            manager = new ThirdPartyLoginManager(this, inflater, container);
            return manager.getDC().getView();
        }
    }
}
