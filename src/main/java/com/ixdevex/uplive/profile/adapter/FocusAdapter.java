/*
 * Lists followed users in FocusHolder rows, each built with the extra JSON info and the tick
 * listener. A bind with payloads only refreshes the row's follow icon instead of rebinding the
 * whole row.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.holder.FocusHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.LiveManager;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.TickListener;

public class FocusAdapter extends RecyclerAdapter<FollowUserModel> {
    private TickListener focusListener;
    private JsonObject extraInfo;
    public FocusAdapter(List<FollowUserModel> datas, LiveManager manager, JsonObject extraInfo) {
        super(datas, manager);
        this.extraInfo = extraInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list on a FocusHolder updates just the icon from the model at that
        // position; every other case falls through to the full bind.
        if(holder instanceof FocusHolder) {
            if (ListUtils.isNotEmpty(payloads)) {
                ((FocusHolder)holder).updateFocusIcon(datas.get(position));
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }else{
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Set this before rows are created, because holders receive the listener only at creation.
     */
    public void setFocusListener(TickListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = View.inflate(viewGroup.getContext(), R.layout.item_focus_list, null);
        FocusHolder holder = new FocusHolder(manager, view,extraInfo);
        holder.setListener(focusListener);
        return holder;
    }
}
