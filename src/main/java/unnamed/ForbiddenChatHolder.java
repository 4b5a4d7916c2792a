/*
 * Chat row for a user broadcast message. bind captures the ConnectorUser.UserBroadcast proto, and
 * getCustomizeText builds the row text from it, the current user's id and the message type.
 */
package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;
import com.ixdevex.uplive.live.base.LiveBaseUtil;

public class ForbiddenChatHolder extends LiveMsgChatBaseHolder {
    public ForbiddenChatHolder(LiveManager liveHandler) {
        super(liveHandler);
    }

    @Override
    public void bind(ChatMessage model) {
        // If the proto is of another type, userBroadcast keeps the value from an earlier bind.
        if (model.getProtoMessage() instanceof ConnectorUser.UserBroadcast) {
            userBroadcast = (ConnectorUser.UserBroadcast) model.getProtoMessage();
        }
        super.bind(model);
    }

    public ConnectorUser.UserBroadcast userBroadcast;

    @Override
    public String getCustomizeText() {
        if (userBroadcast != null) {
            String broadcast = "";
            if (userBroadcast != null) {
                // When the current user's id matches the room's rId, their own name is used
                // instead of the broadcast's rName.
                if (UserSession.getUserId() == model.getRoomModel().getRoom().getRId()) {
                    broadcast = UserSession.getUserName();
                } else {
                    broadcast = userBroadcast.getRName();
                }
            }
            String lockTime = getLockTime(model.getUserInfo());
            String format;
            // Type 31 with ubConnector 1 returns the fixed time-over string, without name or lock
            // time.
            if (31 == model.getType()
                    && 1 == userBroadcast.getUbConnector()) {
                format = getManager().getString(R.string.live_forbidden_time_over);
                return format;
            } else {
                // Type 4 picks the forbidden format and any other type the unforbidden one. The
                // arguments are the name, the lock time, then the display name or empty.
                format = 4 == model.getType()
                        ? getManager().getString(R.string.live_fobiden_format) : getManager().getString(R.string.live_uforbiden_format);
                return SafeStringFormatter.format(format, broadcast
                        , lockTime, model.getUserInfo() == null ? "" : LiveBaseUtil.getDisplayName(model.getUserInfo()));

            }

        } else {
            return "";
        }
    }

    @Override
    public String getText(int type) {
        return "";
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        if (model != null && model.getUserInfo() != null) {
             showUserCard(model.getUserInfo().getUId());
        }
    }
}
