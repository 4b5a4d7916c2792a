/*
 * Lists followers in FansHolder rows, each given the follow-button flag, the extra JSON info and
 * the tick listener when it is created. A bind that carries payloads only refreshes the row's
 * follow icon, while a bind without payloads runs the full bind.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.holder.FansHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.LiveManager;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.TickListener;

public class FansAdapter extends RecyclerAdapter<FollowUserModel> {

    /**
     * The default is always replaced by the constructor argument.
     */
    private boolean showFollowButton = true;
    private TickListener fansListener;
    private JsonObject extraInfo;
    public FansAdapter(List<FollowUserModel> datas, LiveManager manager,boolean showFollowButton,JsonObject extraInfo) {
        super(datas, manager);
        this.showFollowButton = showFollowButton;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        // For a FansHolder, any non-empty payload list triggers only updateFocusIcon with that
        // position's model, skipping the full rebind; other holders always take the full bind.
        if(holder instanceof FansHolder) {
            if (ListUtils.isNotEmpty(payloads)) {
                ((FansHolder)holder).updateFocusIcon(datas.get(position));
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }else{
           super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Read only in getViewHolder, so holders created earlier keep the listener they were given.
     */
    public void setFansListener(TickListener fansListener) {
        this.fansListener = fansListener;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = View.inflate(viewGroup.getContext(), R.layout.item_fans_list, null);
        FansHolder holder = new FansHolder(manager, view,showFollowButton,extraInfo);
        holder.setListener(fansListener);
        return holder;
    }
}
