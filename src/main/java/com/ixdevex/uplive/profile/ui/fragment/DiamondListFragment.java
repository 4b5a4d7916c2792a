/*
 * Hosts a recharge page for diamonds or coins and feeds it state that may arrive before or after
 * its view exists. The setters store the latest diamond model, tab index and data source in
 * fields. They push these into the RechargeManager page only when the page exists. onCreateView
 * builds the page and then replays all three values. EventBus delivery runs from onCreate to
 * onDestroy. Handlers forward purchase, profile refresh and balance events to the page, and ignore
 * them while it is null.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.profile.manager.RechargeManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BalanceRefreshEvent;
import unnamed.CoinsPromptInfo;
import unnamed.EmptyLudoMarker;
import unnamed.EventBusUtils;
import unnamed.Logger;
import unnamed.ProfileRefreshEvent;
import unnamed.PurchaseEvent;
import unnamed.ValueHolder;

public class DiamondListFragment extends BaseUpFragment {
    /**
     * Type codes passed to RechargeManager. TYPE_DIAMOND stays in effect when a factory sets no
     * type.
     */
    public static final int TYPE_DIAMOND = 1;
    public static final int TYPE_COINS = 2;

    /**
     * Latest model from setDiamondModel or a LiveDiamondModel event. It stays null until one
     * arrives and is passed to the page as it is.
     */
    private LiveDiamondModel diamondModel;
    private int type = TYPE_DIAMOND;
    /**
     * Kept so that a setTabIndex call made before onCreateView still reaches the page once it is
     * built.
     */
    private int tabIndex = 0;
    /**
     * Set through setDataSource and applied again by onCreateView to each newly built page.
     */
    public CoinsPromptInfo dataSource;


    public static DiamondListFragment newInstance() {
        DiamondListFragment dialog = new DiamondListFragment();
        return dialog;
    }

    public static DiamondListFragment newInstanceWithType(int type) {
        DiamondListFragment fragment = new DiamondListFragment();
        fragment.type = type;
        return fragment;
    }

    /**
     * type is held in a field, and only isCoins goes into the arguments Bundle, so a fragment that
     * the system recreates from its arguments starts again with TYPE_DIAMOND.
     */
    public static DiamondListFragment newInstanceWithTypeAndCoins(int type, boolean isCoins) {
        DiamondListFragment fragment = new DiamondListFragment();
        fragment.type = type;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCoins", isCoins);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Leaves type at TYPE_DIAMOND and records only the isCoins flag in the arguments.
     */
    public static DiamondListFragment newInstanceForCoins(boolean isCoins){
        DiamondListFragment fragment = new DiamondListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCoins", isCoins);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setDataSource(CoinsPromptInfo _dataSource){
        this.dataSource = _dataSource;
        try {
            // When the page is not built yet, the value just stays stored until onCreateView
            // applies it. Exceptions thrown by the page are logged instead of thrown.
            if (this.page != null && this.page instanceof RechargeManager){
                ((RechargeManager) this.page).setCurrentUser(dataSource);
            }
        }catch (Exception e){
            Logger.logException(e);
        }


    }
    public void applyTabIndex() {
        if (this.page != null && this.page instanceof RechargeManager){
            ((RechargeManager) this.page).setPageSource(this.tabIndex);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Subscribes here, before the view exists. The handlers below therefore check page for
        // null.
        EventBusUtils.registerIfAbsent(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // type must be set before this point, because it is read only when the page is built.
        page = new RechargeManager(this, layoutInflater, viewGroup, type);
        // Replays the stored state in order: the diamond model, then the tab index, then the data
        // source.
        refreshDiamondData();
        applyTabIndex();
        setDataSource(dataSource);

        return page.getDC().getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelEngine is skipped when no view was ever created.
        if (page != null) {

            ((RechargeManager) this.page).cancelEngine();
        }
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveDiamondModel liveDiamondModel){
        // Stored even when page is null, so onCreateView can apply it later.
        this.diamondModel = liveDiamondModel;
        refreshDiamondData();
    }

    public void setTabIndex(int tabIndex){
        this.tabIndex = tabIndex;
        applyTabIndex();

    }



    public void refreshDiamondData() {
        if(this.page != null && this.page instanceof RechargeManager) {
            ((RechargeManager) this.page).updateLiveModel(this.diamondModel);
        }
    }

    public void setDiamondModel(LiveDiamondModel model) {
        this.diamondModel = model;
        refreshDiamondData();
    }


    /**
     * Unlike tabIndex, pos is not stored, so a call made before the page exists has no effect.
     */
    public void setPosition(int pos){
        if (this.page != null && this.page instanceof RechargeManager) {
            ((RechargeManager) this.page).updateLiveTab(pos);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (page == null) {
                return;
            }
            ((RechargeManager) page).pauseDC();


        }catch (Exception e){
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder event) {
        // Events with value 0 or with the flag set are ignored. For example, value 5 with the flag
        // false sends message 60001, while value 5 with the flag true does nothing.
        if (event.getValue() == 0 || event.getFlag()) {
            return;
        }

        if (page != null) {
            page.sendEmptyMessage(60001);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent message) {
        if (page == null) {
            return;
        }
        ((RechargeManager)page).onEvent(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileRefreshEvent event) {
        if (page == null) {
            return;
        }
        ((RechargeManager) page).refreshProfile();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyLudoMarker marker) {
        if (page == null) {
            return;
        }
        ((RechargeManager) page).pauseDC();
    }

    /**
     * A balance refresh ends in pauseDC, the same as an EmptyLudoMarker event or a visibility
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceRefreshEvent marker) {
        if (page == null) {
            return;
        }
        ((RechargeManager) page).pauseDC();
    }
}
