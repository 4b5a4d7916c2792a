/*
 * Keeps the room's sticker lists, each replaced whole by its setter: the old entries are cleared,
 * and a null list leaves it empty. updateSystemStickers also rebuilds the system sticker views
 * inside the root view's stickerContainer. showStickerPanel only makes the root view visible. The
 * nested Event carries a sticker's type and text.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.proto.RoomStickerOuterClass;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.LiveManager;

/**
 * Stickers of the room: the room's own list, the system list and the sticker panel. The system
 * stickers (chat-room StickerMsg, viewers only) show as sticker views in the room's sticker
 * container, each update replacing the last.
 */
public class LiveStickerHolder extends BaseLiveHolder {
    /**
     * stickers (setStickers/getStickers) and roomStickers (updateRoomStickers/getStickerList) are
     * separate lists. Each getter returns the field itself, so a caller's changes land here.
     */
    private final List<RoomStickerOuterClass.RoomSticker> stickers = new ArrayList<>();
    private final List<RoomStickerOuterClass.RoomSticker> roomStickers = new ArrayList<>();
    private final List<ConnectorSystem.Sticker> systemStickers = new ArrayList<>();
    /**
     * Only the views this holder added are removed on the next update, so the container's other
     * children stay.
     */
    private final List<View> systemStickerViews = new ArrayList<>();

    public LiveStickerHolder(LiveManager manager) {
        super(manager);
    }

    public void showStickerPanel() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void setStickers(List<RoomStickerOuterClass.RoomSticker> list) {
        stickers.clear();
        if (list != null) {
            stickers.addAll(list);
        }
    }

    public List<RoomStickerOuterClass.RoomSticker> getStickers() {
        return stickers;
    }

    public void updateRoomStickers(List<RoomStickerOuterClass.RoomSticker> list) {
        roomStickers.clear();
        if (list != null) {
            roomStickers.addAll(list);
        }
    }

    public List<RoomStickerOuterClass.RoomSticker> getStickerList() {
        return roomStickers;
    }

    public void updateSystemStickers(List<ConnectorSystem.Sticker> list) {
        systemStickers.clear();
        if (list != null) {
            systemStickers.addAll(list);
        }
        // The list is stored even when there is no root view or container. Views are built only by
        // a later call that finds the container.
        ViewGroup container = rootView != null ? rootView.findViewById(R.id.stickerContainer) : null;
        if (container == null) {
            return;
        }
        for (View view : systemStickerViews) {
            container.removeView(view);
        }
        systemStickerViews.clear();
        int size = DensityUtil.dp2px(container.getContext(), 64f);
        for (ConnectorSystem.Sticker sticker : systemStickers) {
            // attachToRoot is false so that addView can apply the 64dp square size. The tag links
            // each view to its sticker.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.finger_sticker, container, false);
            view.setTag(sticker);
            container.addView(view, new ViewGroup.LayoutParams(size, size));
            systemStickerViews.add(view);
        }
    }

    /** Text typed for a sticker; posted on the EventBus as an Event. */
    public static class StickerInput {

        public static class Event {
            public static final int DEFAULT_TYPE = 0;
            private int type;
            private String text;

            /**
             * Always returns 0, whatever setType stored; a new Event's type is also 0 until set.
             */
            public int getDefaultType() {
                return DEFAULT_TYPE;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
