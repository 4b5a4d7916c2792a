/*
 * Wraps a BindWeChatPage in a fragment that takes no arguments. onCreateView builds the page from
 * this fragment, the inflater and the parent, then returns the root view held by the page's data
 * controller.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.BindWeChatPage;

public class BindWeChatFragment extends BaseUpFragment {

    public static BindWeChatFragment newInstance(){
        BindWeChatFragment bindWeChatFragment = new BindWeChatFragment();

        return bindWeChatFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        page = new BindWeChatPage(this, layoutInflater, viewGroup);
        return page.getDC().getRootView();
    }
}
