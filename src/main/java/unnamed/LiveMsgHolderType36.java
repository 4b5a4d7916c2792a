package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A red-packet row (message type 36): the sender's name and the text. */
public class LiveMsgHolderType36 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType36(LiveManager manager) {
        super(manager);
    }
}
