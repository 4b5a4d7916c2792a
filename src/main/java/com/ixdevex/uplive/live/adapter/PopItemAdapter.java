package com.ixdevex.uplive.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.R;
import com.ixdevex.uplive.live.adapter.holder.IconItemBaseHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.BottomIconItem;
import unnamed.LiveManager;

/**
 * The entries of a room popup menu (icon and text each). A tap goes to the listener; with
 * checking on, a tap also toggles the entry's checked state. The row layout and width can be set.
 */
public class PopItemAdapter extends RecyclerAdapter<BottomIconItem> {

    /** Hears taps on entries; holders that name it onPopItemClick get it through onItemClick. */
    public interface OnItemClickListener {
        default void onItemClick(BottomIconItem item) {
            onPopItemClick(item);
        }

        default void onPopItemClick(BottomIconItem item) {
        }
    }

    private final OnItemClickListener listener;
    private int itemLayout = R.layout.more_pop_item;
    private int itemWidth;
    private boolean checkEnabled;
    private int itemPadding;
    private int iconSize;
    private int spanCount;

    public PopItemAdapter(List<BottomIconItem> list, LiveManager manager, OnItemClickListener listener) {
        this(list, manager, listener, 0);
    }

    /** style 1 is a list of rows; its row layout is given with setItemLayout. */
    public PopItemAdapter(List<BottomIconItem> list, LiveManager manager, OnItemClickListener listener, int style) {
        super(list, manager);
        this.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(BottomIconItem item) {
                if (checkEnabled) {
                    item.setChecked(!item.isChecked());
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        };
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    /** Top and bottom padding of each entry, in pixels. */
    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    /** Width and height of each entry's icon, in pixels. */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    /** Entries per grid row: each entry takes an equal share of the list's width. */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = itemWidth;
            view.setLayoutParams(params);
        } else if (spanCount > 0 && parent.getWidth() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = parent.getWidth() / spanCount;
            view.setLayoutParams(params);
        }
        if (itemPadding > 0) {
            view.setPadding(view.getPaddingLeft(), itemPadding, view.getPaddingRight(), itemPadding);
        }
        View icon = view.findViewById(R.id.ivPopItemIcon);
        if (iconSize > 0 && icon != null) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            icon.setLayoutParams(params);
        }
        return new IconItemBaseHolder((LiveManager) manager, view, listener);
    }
}
