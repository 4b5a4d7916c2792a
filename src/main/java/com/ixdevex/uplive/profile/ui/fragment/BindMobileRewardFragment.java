/*
 * Shows a profile page inside a fragment and pushes name changes into it. onCreateView builds the
 * page and returns the root view from the page's data controller. EventBus messages with non-empty
 * content are forwarded to the page's updateProfileName. The fragment subscribes in
 * onActivityCreated and unsubscribes in onDestroy.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ProfileFragment;

public class BindMobileRewardFragment extends BaseUpFragment {

    public static BindMobileRewardFragment newInstance() {
        BindMobileRewardFragment fragment = new BindMobileRewardFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusUtils.registerIfAbsent(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The page is built before onActivityCreated runs, so it exists by the time event delivery
        // begins.
        page = new ProfileFragment(this, layoutInflater, viewGroup);
        return page.getDC().getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg){
        // Null or empty content is ignored, so a blank message never clears the name on screen.
        if (!TextUtils.isEmpty(msg.getContent())){
            if (page != null)
            ((ProfileFragment) page).updateProfileName(msg.getContent());
        }
    }
}
