package com.ixdevex.uplive.pay.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.HomeFragmentHandler;

/**
 * The payment-password screen (opened from the profile settings): one fragment whose page manager,
 * HomeFragmentHandler, shows PayPassView to set the password or change it.
 */
public class PayPassActivity extends BaseSimpleActivity<PayPassActivity.PayPassFragment> {

    @Override
    public BaseFragment createFragment() {
        return new PayPassFragment();
    }

    public static class PayPassFragment extends BaseUpFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            manager = new HomeFragmentHandler(this, inflater, container);
            return manager.getDC().getView();
        }
    }
}
