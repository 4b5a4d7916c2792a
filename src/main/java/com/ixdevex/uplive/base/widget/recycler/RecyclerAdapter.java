package com.ixdevex.uplive.base.widget.recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.LiveManager;

/**
 * A RecyclerView adapter over a data list: getViewHolder makes the row holder for a view type,
 * and each row is given its item through RecyclerHolder.setDatas.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected List<T> datas;
    protected LiveManager manager;

    /** A list whose rows need no manager. */
    public RecyclerAdapter(List<T> datas) {
        this(datas, null);
    }

    public RecyclerAdapter(List<T> datas, LiveManager manager) {
        this.datas = datas;
        this.manager = manager;
    }

    public abstract RecyclerHolder getViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        holder.setDatas(datas.get(position), position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }
}
