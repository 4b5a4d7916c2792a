package com.ixdevex.uplive.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * List adapter over a data list: getViewHolder makes a row holder for a view type, and each row
 * is bound through bindHolder with its item, position and the item count.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    /** A row that runs while its page shows (a ticker, a player): told when the page resumes and stops. */
    public interface OnStateUpdateListener {
        void onResume();

        void onStop();
    }

    protected List<T> datas;
    protected LiveManager manager;

    /** An adapter whose rows need no page manager. */
    public RecyclerAdapter(List<T> datas) {
        this(datas, null);
    }

    public RecyclerAdapter(List<T> datas, LiveManager manager) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        this.manager = manager;
    }

    public abstract RecyclerHolder getViewHolder(ViewGroup parent, int viewType);

    public List<T> getDatas() {
        return datas;
    }

    /** Replaces the data and redraws the list. */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /** Data index of an adapter position (the same here; adapters with extra rows override it). */
    public int getPosition(int position) {
        return position;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        bindHolder(holder, position);
    }

    /** Binds one row; returns whether a row was bound. */
    @SuppressWarnings("unchecked")
    public boolean bindHolder(RecyclerHolder holder, int position) {
        int index = getPosition(position);
        if (holder == null || index < 0 || index >= datas.size()) {
            return false;
        }
        holder.setDatas(datas.get(index), index, getItemCount());
        return true;
    }

    /** Takes the row at this data index out of the list and the screen. */
    public void removeItem(int index) {
        if (index >= 0 && index < datas.size()) {
            datas.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
