/*
 * Wraps an ExchangeListPage in a fragment that takes no arguments. onCreateView builds the page
 * from this fragment, the inflater and the parent, and returns the root view held by the page's
 * data controller.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.ExchangeListPage;

public class ExchangeListFragment extends BaseUpFragment {

    public static ExchangeListFragment newInstance(){
        ExchangeListFragment exchangeListFragment = new ExchangeListFragment();

        return exchangeListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        page = new ExchangeListPage(this, layoutInflater, viewGroup);
        return page.getDC().getRootView();
    }
}
