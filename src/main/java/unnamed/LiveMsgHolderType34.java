package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A room-control row (message types 34, 37/38 force out, 41 fans group): the sender's name and the text. */
public class LiveMsgHolderType34 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType34(LiveManager manager) {
        super(manager);
    }
}
