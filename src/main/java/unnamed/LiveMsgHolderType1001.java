package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** The local echo of the user's own chat text (message type 1001, LocalChatMessageSender): the user's name and the text. */
public class LiveMsgHolderType1001 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType1001(LiveManager manager) {
        super(manager);
    }
}
