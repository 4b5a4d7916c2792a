/*
 * Builds one ExchangeListHolder per diamond exchange config entry, inflated from
 * item_account_blance and given the adapter's manager.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.profile.adapter.holder.ExchangeListHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.LiveManager;

public class ExchangeListAdapter extends RecyclerAdapter<ExchangeDiamondConfigModel> {

    public ExchangeListAdapter(List<ExchangeDiamondConfigModel> datas, LiveManager manager) {
        super(datas, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int i) {
        final View view = View.inflate(viewGroup.getContext(), R.layout.item_account_blance, null);
        return new ExchangeListHolder(manager, view);
    }
}
