package com.ixdevex.uplive.live.liveshow;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;

import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.profile.dc.DiamondListDc;

import unnamed.LiveManager;

/**
 * The recharge page opened from a live room (RechargeManager): the diamond (or gold) list of the
 * profile page, plus what the room asked for: the gift's price and where the recharge came from.
 */
public class LiveDC extends DiamondListDc {
    private LiveDiamondModel liveDiamondModel;
    private int pageSource;

    public LiveDC(@NonNull LiveManager hostHandler, @NonNull LayoutInflater inflater, ViewGroup parent, boolean isCoins) {
        super(hostHandler, inflater, parent, isCoins);
    }

    public void setLiveDiamondModel(LiveDiamondModel liveDiamondModel) {
        this.liveDiamondModel = liveDiamondModel;
    }

    public LiveDiamondModel getLiveDiamondModel() {
        return liveDiamondModel;
    }

    /** The diamonds still missing for the room's purchase (0 when the room named none). */
    public long getRequiredDiamonds() {
        return liveDiamondModel != null ? liveDiamondModel.getPrice() : 0L;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public int getPageSource() {
        return pageSource;
    }

    /** Shows the pay-type tab at the index (DiamondListFragment.setPosition); others are ignored. */
    public void setTab(int tab) {
        TabLayout tabs = rootView != null ? rootView.findViewById(R.id.tabDiamondPayType) : null;
        if (tabs != null && tab >= 0 && tab < tabs.getTabCount()) {
            tabs.getTabAt(tab).select();
        }
    }
}
