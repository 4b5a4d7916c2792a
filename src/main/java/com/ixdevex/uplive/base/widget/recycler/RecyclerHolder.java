package com.ixdevex.uplive.base.widget.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.LiveManager;

/**
 * A row of a RecyclerAdapter list: shows one item given by setDatas.
 */
public class RecyclerHolder<T> extends RecyclerView.ViewHolder {
    public LiveManager manager;

    /** A row that needs no manager. */
    public RecyclerHolder(View itemView) {
        this(null, itemView);
    }

    public RecyclerHolder(LiveManager manager, View itemView) {
        super(itemView);
        this.manager = manager;
    }

    /** Finds the row's views. */
    public void initView(View itemView) {
    }

    public void initViews(View itemView) {
    }

    /** Shows the item. */
    public void setDatas(T data) {
    }

    /** Shows the item at that position (by default as setDatas(data)). */
    public void setDatas(T data, int position) {
        setDatas(data);
    }

    /** Shows the item at that position of a list of itemCount rows (by default as setDatas(data, position)). */
    public void setDatas(T data, int position, int itemCount) {
        setDatas(data, position);
    }
}
