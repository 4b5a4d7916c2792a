package com.ixdevex.uplive.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.base.PageDisplayController;

import unnamed.LiveManager;

/**
 * Row holder of a RecyclerAdapter. The adapter binds a row with setDatas(item, position,
 * itemCount); by default that goes on to setDatas(item, position) and then setDatas(item), so a
 * holder overrides the form it needs. The manager is the page manager the row talks to.
 */
public class RecyclerHolder<T> extends RecyclerView.ViewHolder {

    protected LiveManager manager;
    protected T data;
    protected int position;

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public RecyclerHolder(LiveManager manager, View itemView) {
        super(itemView);
        this.manager = manager;
    }

    public RecyclerHolder(PageDisplayController dc, View itemView) {
        this(dc == null ? null : dc.manager, itemView);
    }

    public LiveManager getManager() {
        return manager;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Looks up the row's views; called by holders from their constructors. */
    public void initView(View view) {
    }

    public void setDatas(T data, int position, int itemCount) {
        setDatas(data, position);
    }

    public void setDatas(T data, int position) {
        this.position = position;
        setDatas(data);
    }

    public void setDatas(T data) {
        this.data = data;
    }
}
