/*
 * Grid adapter for wearable stickers. setData replaces the list and clears the pick, each bind
 * shows the icon dimmed unless it is picked, and a tap toggles the pick and posts a
 * StickerSelectEvent on the event bus. The selected index is the only state shared between binding
 * and clicks.
 */
package com.ixdevex.uplive.record.record;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBusUtils;
import unnamed.StickerSelectEvent;
import unnamed.WearGiftItem;

/**
 * The recorder's sticker grid: each sticker shows its icon; a tap picks it (StickerSelectEvent
 * with its sticker file url), a tap on the picked one takes it off (StickerSelectEvent(null)).
 */
public class RecordStickerAdapter extends RecyclerView.Adapter<RecordStickerAdapter.StickerHolder> {

    private final List<WearGiftItem> stickers = new ArrayList<>();
    /**
     * Index of the picked sticker, -1 for none.
     */
    private int selected = -1;

    public void setData(List<? extends WearGiftItem> list) {
        stickers.clear();
        if (list != null) {
            stickers.addAll(list);
        }
        // An old index could point at a different sticker in the new list, so the pick is dropped.
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView icon = new SimpleDraweeView(parent.getContext());
        // Five icons fit the screen width; 1080 px gives 216 px squares.
        int side = parent.getResources().getDisplayMetrics().widthPixels / 5;
        icon.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        return new StickerHolder(icon);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        WearGiftItem item = stickers.get(position);
        SimpleDraweeView icon = (SimpleDraweeView) holder.itemView;
        icon.setImageURI(item.iconUrl);
        icon.setAlpha(position == selected ? 1f : 0.6f);
        icon.setOnClickListener(v -> {
            // The position is read at tap time, because the holder may have been rebound or the
            // item moved since this bind; -1 means the holder is no longer bound.
            int index = holder.getAdapterPosition();
            if (index < 0 || index >= stickers.size()) {
                return;
            }
            boolean takeOff = index == selected;
            selected = takeOff ? -1 : index;
            EventBusUtils.post(new StickerSelectEvent(takeOff ? null : stickers.get(index).coverUrl));
            // A full rebind lets both the old and the new pick update their alpha.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        StickerHolder(SimpleDraweeView itemView) {
            super(itemView);
        }
    }
}
