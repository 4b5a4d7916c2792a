/*
 * Puts the phone-number page on the screen by adding one PageFragment to the activity's content
 * view. The fragment leaves building its view to MobileLoginManager and returns the view of that
 * manager's DC.
 */
package com.ixdevex.uplive.init.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.init.login.manager.MobileLoginManager;

/**
 * The SMS login screen: the phone number page (MobileLoginManager with MobileLoginDC), which then opens the password page.
 */
public class RegisterMobileActivity extends BaseUpActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PageFragment()).commit();
        }
    }

    public static class PageFragment extends BaseUpFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A new manager is made on every onCreateView and stored in the inherited field before
            // its DC is read.
            manager = new MobileLoginManager(this, inflater, container);
            return manager.getDC().getView();
        }
    }
}
