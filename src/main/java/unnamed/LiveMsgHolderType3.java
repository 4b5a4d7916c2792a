package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** The local echo of the user's own first like (message type 3): the user's name and the text. */
public class LiveMsgHolderType3 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType3(LiveManager manager) {
        super(manager);
    }
}
