package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base of a live-room chat-message row: made for a room manager, it builds its view
 * (initContentView, then initViews) and shows one message (bind, bindData).
 */
public class MsgViewHolder {
    public LiveManager manager;

    public MsgViewHolder(LiveManager manager) {
        this.manager = manager;
    }

    /** Shows a message that is not part of a list. */
    public void bind(ChatMessage message) {
        bindData(message, 0);
    }

    /** Shows the message at a list position; rows override it to fill their views. */
    public void bindData(ChatMessage message, int position) {
    }

    /** The row's view, made under the given parent; null when the row has none of its own. */
    public View initContentView(ViewGroup parent) {
        return null;
    }

    /** Looks up the row's views once its view exists. */
    public void initViews(View view) {
    }
}
