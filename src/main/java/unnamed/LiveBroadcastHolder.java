/*
 * Chat list holder for user-broadcast messages. bind stores the message's UserBroadcast and sets
 * the grade badge. getCustomizeText picks a room-specific line, and a click opens the anchor's
 * user card.
 */
package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;
import com.ixdevex.uplive.live.base.LiveBaseUtil;

public class LiveBroadcastHolder extends LiveMsgChatBaseHolder {
    public ConnectorUser.UserBroadcast userBroadcast;


    public LiveBroadcastHolder(LiveManager m) {
        super(m);
    }

    @Override
    public void bind(ChatMessage item) {
        // Only a UserBroadcast payload replaces the field; other messages leave the previous value
        // in place.
        if (item != null && item.getProtoMessage() instanceof ConnectorUser.UserBroadcast) {
            userBroadcast = (ConnectorUser.UserBroadcast) item.getProtoMessage();
        }
        super.bind(item);
        if (item != null && item.getUserInfo() != null) {
            // Badge is set only when the message carries user info.
            gradeView.setGrade(item.getUserInfo().getUserGrade());
        }
    }

    @Override
    public String getCustomizeText() {
        try {
            // Room type 54 formats the follow text with the broadcast's RName; any exception, such
            // as from a null userBroadcast, is logged and "" returned.
            if (LiveBaseUtil.roomType == 54) {
                return SafeStringFormatter.format(getManager().getString(R.string.live_multi_follow_user), userBroadcast.getRName());
            } else {
                return getManager().getString(R.string.live_attention_author);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";

    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // The card opens only after a broadcast was bound and while the anchor UID is non-zero.
        if (userBroadcast != null && LiveBaseUtil.anchorUid != 0) {
            showUserCard(LiveBaseUtil.anchorUid);
        }
    }

}
