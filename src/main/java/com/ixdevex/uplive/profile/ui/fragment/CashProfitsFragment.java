/*
 * Hosts the withdraw page and routes EventBus events into it. WeChat bind status and withdraw
 * status models update what the page shows. A GoogleMarker event, or a withdraw result with status
 * 1, sends message 102 to the page. The fragment subscribes in onActivityCreated, after
 * onCreateView has built the page, and unsubscribes in onDestroy.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindWeChatStatus;
import unnamed.EventBusUtils;
import unnamed.GoogleMarker;
import unnamed.WithdrawPage;
import unnamed.WithdrawResultEvent;

public class CashProfitsFragment extends BaseUpFragment {

    public static CashProfitsFragment newInstance(){
        CashProfitsFragment cashProfitsFragment = new CashProfitsFragment();

        return cashProfitsFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusUtils.registerIfAbsent(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        page = new WithdrawPage(this, layoutInflater, viewGroup);
        return page.getDC().getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainBindWeChatStatus(BindWeChatStatus h){
        // This handler casts page with no null check. It relies on page already holding a
        // WithdrawPage before any event is delivered.
        WithdrawPage withdrawPage = (WithdrawPage)this.page;
        withdrawPage.updateWithdrawInfo(h);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainWithdrawStatusModel(WithdrawStatusModel model) {
        WithdrawPage withdrawPage = (WithdrawPage)this.page;
        withdrawPage.updateWithdrawStatus(model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateWithDraw(GoogleMarker googleMarker){
        // Any GoogleMarker event sends message 102, whatever it contains.
        page.sendEmptyMessage(102);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onEventMainWithdrawSuccess(WithdrawResultEvent event){
        // Only status 1 sends message 102; with any other status the page is left as it is.
        if (event.getStatus() == 1){
            page.sendEmptyMessage(102);
        }

    }
}
