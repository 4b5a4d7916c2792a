/*
 * Builds DiamondListHolder rows from item_diamond_new for recharge config entries and tells each
 * holder whether to show the diamond icon.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.profile.adapter.holder.DiamondListHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.LiveManager;

public class DiamondListAdapter extends RecyclerAdapter<RechargeConfigModel> {

    /**
     * Read once per holder as it is created; defaults to true.
     */
    private boolean showDiamondIcon = true;

    public DiamondListAdapter(List<RechargeConfigModel> datas, LiveManager manager) {
        super(datas, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int i) {
        final View view = View.inflate(viewGroup.getContext(), R.layout.item_diamond_new, null);
        return new DiamondListHolder(manager, view, showDiamondIcon);
    }

    public void setShowDiamondIcon(boolean showDiamondIcon) {

    }
}
