/*
 * Shows a bottom popup with a four-column grid of share buttons and reports the tapped item to a
 * listener. The popup and its list are built on the first show() and reused afterwards, so later
 * calls only reshow it. dismiss() does nothing before then. ShareHolder creates one, sets the
 * listener and calls show and dismiss.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;

import java.util.List;

/** The share sheet at the bottom of a page: one button per share channel the device has; a tap hands the channel to the listener. */
public class ShareDialog {
    public interface OnChannelSelected {
        void onSelected(ShareChannelItem item);
    }

    private final LiveManager manager;
    private final View anchor;
    private PopupWindow popup;
    /**
     * Read at tap time, so it may be set after show(); while null, taps do nothing.
     */
    private OnChannelSelected listener;

    public ShareDialog(LiveManager manager, View anchor) {
        this.manager = manager;
        this.anchor = anchor;
    }

    public void setOnChannelSelected(OnChannelSelected listener) {
        this.listener = listener;
    }

    public void show() {
        if (popup == null) {
            View content = LayoutInflater.from(manager.context).inflate(R.layout.share_common, null, false);
            // The channel list is fetched once, on first show, and kept for later showings.
            List<ShareChannelItem> items = new ShareChannelManager(manager).buildDefaultShareOptions();
            RecyclerView list = content.findViewById(R.id.rvShare);
            list.setLayoutManager(new GridLayoutManager(manager.context, 4));
            list.setAdapter(new ChannelAdapter(items));
            // Full width, as tall as the grid, and focusable (last argument true); together with
            // outside-touchable below, a touch outside the popup closes it.
            popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            popup.setOutsideTouchable(true);
        }
        // Skips showAtLocation when already on screen, so a second show() while visible does
        // nothing.
        if (!popup.isShowing()) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ShareChannelItem> items;

        ChannelAdapter(List<ShareChannelItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Buttons are plain TextViews made in code, with no layout file.
            TextView button = new TextView(parent.getContext());
            button.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(button) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ShareChannelItem item = items.get(position);
            TextView button = (TextView) holder.itemView;
            button.setText(item.getNameRes());
            // The open icon sits above the label; the close icon is not used here.
            button.setCompoundDrawablesWithIntrinsicBounds(0, item.getOpenIcon(), 0, 0);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelected(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
