package com.ixdevex.uplive.profile.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter;
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.holder.RankDefaultBaseHolder;

import java.util.List;

import unnamed.LiveManager;

/**
 * A rank list: which rank it shows (model) and the time-zone note of its period go to the rows it
 * makes; each row's item is kept as the row view's tag, so a tap opens that entry.
 */
public abstract class RankBaseAdapter<T> extends RecyclerAdapter<T> {
    protected RankTypeModel model;
    protected String timeZoneTip = "";

    public RankBaseAdapter(List<T> datas, LiveManager manager) {
        super(datas, manager);
    }

    public void setModel(RankTypeModel model) {
        this.model = model;
    }

    public String getTimeZoneTip() {
        return timeZoneTip;
    }

    public void setTimeZoneTip(String timeZoneTip) {
        this.timeZoneTip = timeZoneTip;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder instanceof RankDefaultBaseHolder && !((RankDefaultBaseHolder<?>) holder).hasViews()) {
            holder.initView(holder.itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        holder.itemView.setTag(datas.get(position));
        super.onBindViewHolder(holder, position);
    }
}
