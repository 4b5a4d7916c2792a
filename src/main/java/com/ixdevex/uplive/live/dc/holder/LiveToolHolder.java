package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.LiveContext;
import com.ixdevex.uplive.live.model.LiveRoomModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomIconItem;
import unnamed.ListRefreshEvent;
import unnamed.LiveManager;

/**
 * Tool panel of the bottom bar (games, turntable, crowdfunding icons); LiveToolsHolder is the same
 * panel as the bottom bar builds it. show() opens the icons as a grid in a popup over the bottom of
 * the room; a tap closes it and goes to the bottom bar's item listener.
 */
public class LiveToolHolder extends BaseLiveHolder {
    private LiveContext liveContext;
    private LiveRoomModel liveRoomModel;
    private PopItemAdapter.OnItemClickListener itemClickListener;
    private ListRefreshEvent promo;
    protected final List<BottomIconItem> icons = new ArrayList<>();
    private PopupWindow panel;

    public LiveToolHolder(LiveManager manager) {
        super(manager);
    }

    public void setLiveContext(LiveContext liveContext) {
        this.liveContext = liveContext;
    }

    public void setLiveRoomModel(LiveRoomModel liveRoomModel) {
        this.liveRoomModel = liveRoomModel;
    }

    public void setOnPopItemClickListener(PopItemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public boolean isShowing() {
        return panel != null && panel.isShowing();
    }

    public void show() {
        if (rootView == null || isShowing()) {
            return;
        }
        RecyclerView list = new RecyclerView(rootView.getContext());
        list.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
        list.setAdapter(new PopItemAdapter(icons, getManager(), new PopItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BottomIconItem item) {
                panel.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        }));
        panel = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addPopupWindow(panel);
        panel.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** Adds the panel's icons to the bottom bar's items. */
    public void addIcons(List<BottomIconItem> items) {
        if (items != null) {
            for (BottomIconItem icon : icons) {
                if (!items.contains(icon)) {
                    items.add(icon);
                }
            }
        }
    }

    /** Takes the bottom bar's items as the panel's icons. */
    public void fillIcons(List<BottomIconItem> items) {
        icons.clear();
        if (items != null) {
            icons.addAll(items);
        }
    }

    public boolean hasCustomIcon() {
        return Config.iconRes != 0;
    }

    /** Multi-seat mode: the room is a multi-live room. */
    public boolean isMultiMode() {
        return roomInfo != null && roomInfo.isMultiLiveFlag();
    }

    /** Tool mode: there are tool icons to show. */
    public boolean isToolMode() {
        return !icons.isEmpty();
    }

    /** The game promo of the room; the bottom bar adds its icon while it is available. */
    public void onEvent(ListRefreshEvent event) {
        promo = event;
    }

    public ListRefreshEvent getPromo() {
        return promo;
    }

    public static class ChatStyle {
        private static boolean compact;

        public static boolean isCompact() {
            return compact;
        }

        public static void setCompact(boolean value) {
            compact = value;
        }
    }

    public static class Config {
        private static boolean enabled = true;
        private static int iconRes;

        public static boolean isEnabled() {
            return enabled;
        }

        public static void setEnabled(boolean value) {
            enabled = value;
        }

        public static int getIconRes() {
            return iconRes;
        }

        public static void setIconRes(int res) {
            iconRes = res;
        }
    }
}
