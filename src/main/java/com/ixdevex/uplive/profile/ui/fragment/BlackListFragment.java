/*
 * Shows the blocked-user list page and keeps it up to date. onCreateView builds the page, and
 * onActivityCreated asks the page's profile data controller to refresh with code 102. Both user
 * block events and LongValue events rerun the page's onResume. EventBus delivery lasts from
 * onActivityCreated until onDestroy.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.dc.ProfileDataController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlacklistFragment;
import unnamed.EventBusUtils;
import unnamed.LongValue;
import unnamed.UserBlockEvent;

public class BlackListFragment extends BaseUpFragment {

    public static BlackListFragment newInstance(){
        BlackListFragment blackListFragment = new BlackListFragment();

        return blackListFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // page was set in onCreateView, which runs before this callback. Its controller is cast to
        // ProfileDataController and asked to refresh with code 102.
        super.onActivityCreated(savedInstanceState);
        ((ProfileDataController) page.getDC()).refreshData(102);
        EventBusUtils.registerIfAbsent(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        page = new BlacklistFragment(this, layoutInflater, viewGroup);
        return page.getDC().getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(UserBlockEvent event){
        if (page == null){
            return;
        }
        // onResume is reused as the reload path. The null check drops events that arrive while no
        // page is built.
        page.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongValue msg){
        if (page == null){
            return;
        }
        // A LongValue event triggers the same reload as a block event, whatever its value.
        page.onResume();
    }
}
