package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.BaseChatModel;

/** The user's relations as the IM sees them: who they chat with one to one, and whom they block. */
public class RelationManager {
    public RelationManager(Context context) {
    }

    /** Records that the user chats one to one with the model's partner. */
    public void notifyChat(BaseChatModel model) {
        if (model != null && model.getChatWithId() > 0) {
            UserSession.addChatting1V1Uid(model.getChatWithId());
        }
    }

    public boolean isBlocked(long uid) {
        return UserSession.isInBlacklist(uid);
    }
}
