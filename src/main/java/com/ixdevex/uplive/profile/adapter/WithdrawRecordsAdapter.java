/*
 * Supplies WithdrawRecordModel rows to a RecyclerView through the RecyclerAdapter base, overriding
 * only row creation: each row inflates item_withdraw_records without a parent and wraps it in a
 * WithdrawRecordsHolder bound to the LiveManager.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import com.ixdevex.uplive.profile.adapter.holder.WithdrawRecordsHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.LiveManager;

public class WithdrawRecordsAdapter extends RecyclerAdapter<WithdrawRecordModel> {
    public WithdrawRecordsAdapter(List<WithdrawRecordModel> list, LiveManager manager) {
        super(list, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_withdraw_records, null);
        return new WithdrawRecordsHolder(manager, view);
    }
}
