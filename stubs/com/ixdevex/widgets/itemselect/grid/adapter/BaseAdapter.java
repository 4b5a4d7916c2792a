// Stand-in for the maker's widgets module: the items of a grid layout; subclasses make and bind each cell's view.
package com.ixdevex.widgets.itemselect.grid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> {
    private List<T> items;
    private Runnable onChanged;

    public BaseAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public abstract View getView(Context context, ViewGroup parent, int position);

    public abstract void onBindView(View view, int position);

    public List<T> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Replaces the items; with notify the grid rebuilds its cells. */
    public void swapItems(List<T> newItems, boolean notify) {
        items = newItems != null ? newItems : new ArrayList<>();
        if (notify && onChanged != null) {
            onChanged.run();
        }
    }

    /** Set by the grid that shows this adapter. */
    public void setOnChangedListener(Runnable listener) {
        onChanged = listener;
    }
}
