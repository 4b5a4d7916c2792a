/*
 * setDatas stores the bound item and draws its icon, text, opacity and checked state. The click
 * handler set up in the constructor reads that stored item only when tapped, so a reused row
 * reports the item it was last bound to. A tap before any bind, or on a disabled entry, is
 * dropped.
 */
package com.ixdevex.uplive.live.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.R;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.BottomIconItem;
import unnamed.LiveManager;

/**
 * A menu entry of a room popup: its icon and text, greyed when disabled and marked when checked;
 * a tap on an enabled entry goes to the listener.
 */
public class IconItemBaseHolder extends RecyclerHolder<BottomIconItem> {

    private final ImageView icon;
    private final TextView name;
    private final PopItemAdapter.OnItemClickListener listener;
    private BottomIconItem item;

    public IconItemBaseHolder(LiveManager manager, View view, PopItemAdapter.OnItemClickListener listener) {
        super(manager, view);
        this.listener = listener;
        icon = view.findViewById(R.id.ivPopItemIcon);
        name = view.findViewById(R.id.tvPopItemName);
        view.setOnClickListener(v -> {
            // Disabled entries stay visible at 40% opacity but their taps stop here.
            if (item != null && item.isEnabled() && this.listener != null) {
                this.listener.onItemClick(item);
            }
        });
    }

    public void setDatas(@NonNull BottomIconItem item, int position) {
        this.item = item;
        // A resource id of 0 sets nothing, so a reused row keeps the icon or text of its earlier
        // item.
        if (icon != null && item.getIconResId() != 0) {
            icon.setImageResource(item.getIconResId());
        }
        if (name != null && item.getTxtResId() != 0) {
            name.setText(item.getTxtResId());
        }
        itemView.setAlpha(item.isEnabled() ? 1f : 0.4f);
        // Checking toggles reach the row through PopItemAdapter's notifyDataSetChanged, which
        // binds again and updates this selected state.
        itemView.setSelected(item.isChecked());
    }
}
