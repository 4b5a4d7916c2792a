/*
 * Queues decoration items and shows them one at a time in a single reused popup at the top of the
 * decor view. addItem shows at once when nothing is on screen; otherwise the item waits. Each
 * display re-arms the Runnable next on the decor view. After SHOW_MS, next hides the popup and
 * polls the following item, so the queue drains one item per period. show(DecorGiftModel) skips
 * the queue: it overwrites what is on screen and restarts the period, after which the queue
 * continues.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.base.LiveRoomBase;

import java.util.ArrayDeque;
import java.util.Queue;

import unnamed.DecorGiftModel;
import unnamed.LiveManager;
import unnamed.RoomFunctions;

/**
 * Shows decoration gifts in the room: each decoration received (LiveRoomBase.handleDecorGift,
 * one item per unit sent) is queued and shown in turn at the top of the room (the gift's picture
 * and "sender: gift"), each for SHOW_MS; show(DecorGiftModel) shows a decoration picked in the
 * gift panel right away. release() drops the queue and closes the window.
 */
public class PkHolder extends BaseLiveHolder {
    /**
     * The display time in milliseconds, e.g. three items queued at once end after about 9 seconds.
     */
    static final long SHOW_MS = 3000L;

    private final LiveRoomBase room;
    /**
     * FIFO, so items show in the order they arrive.
     */
    private final Queue<DecorGiftItem> queue = new ArrayDeque<>();
    /**
     * The window, picture and text are created together on the first display and reused
     * afterwards.
     */
    private PopupWindow window;
    private SimpleDraweeView picture;
    private TextView text;
    /**
     * Posted through the decor view, so it runs on the UI thread.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            hideWindow();
            showNext();
        }
    };

    public PkHolder(LiveRoomBase room, LiveManager manager) {
        super(manager);
        this.room = room;
    }

    public void addItem(DecorGiftItem item) {
        if (item == null) {
            return;
        }
        queue.add(item);
        // While the popup shows, the item waits until next polls it.
        if (!isShowing()) {
            showNext();
        }
    }

    public void show(DecorGiftModel model) {
        if (model != null) {
            display(model.getImageUrl(), model.getName());
        }
    }

    private void showNext() {
        // An empty queue returns null, so the popup stays hidden and the next addItem starts the
        // cycle again.
        DecorGiftItem item = queue.poll();
        if (item != null) {
            display(item.gift.getImageUrl(), item.userName + ": " + item.gift.getName());
        }
    }

    private void display(String imageUrl, String caption) {
        // Once the activity is finishing nothing is shown, and an item already polled from the
        // queue is dropped.
        if (getManager() == null || getManager().getContext() == null || getManager().getContext().isFinishing()) {
            return;
        }
        if (window == null) {
            LinearLayout content = new LinearLayout(getManager().getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            picture = new SimpleDraweeView(getManager().getContext());
            content.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text = new TextView(getManager().getContext());
            content.addView(text);
            window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        picture.setImageURI(imageUrl);
        text.setText(caption);
        View anchor = getManager().getContext().getWindow().getDecorView();
        if (!window.isShowing()) {
            window.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Removing first leaves only one pending callback, so a new display restarts the full
        // SHOW_MS instead of being cut short by an older timer.
        anchor.removeCallbacks(next);
        anchor.postDelayed(next, SHOW_MS);
    }

    private void hideWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    @Override
    public void release() {
        super.release();
        queue.clear();
        if (getManager() != null && getManager().getContext() != null) {
            // Removes the pending next from the same decor view it was posted to, so it cannot
            // reopen the popup after release.
            getManager().getContext().getWindow().getDecorView().removeCallbacks(next);
        }
        hideWindow();
    }

    public LiveRoomBase getRoom() {
        return room;
    }

    /** One received decoration: who sent it and which gift. */
    public static class DecorGiftItem {
        /**
         * Only userName and gift are read in this class, for the caption and the picture.
         */
        public final String userName;
        public final String headIcon;
        public final RoomFunctions gift;
        public final int userLabelLevel;
        public final Constant.UserInfo userInfo;

        public DecorGiftItem(String userName, String headIcon, RoomFunctions gift, int userLabelLevel, Constant.UserInfo userInfo) {
            this.userName = userName;
            this.headIcon = headIcon;
            this.gift = gift;
            this.userLabelLevel = userLabelLevel;
            this.userInfo = userInfo;
        }
    }
}
