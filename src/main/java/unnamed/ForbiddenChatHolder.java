package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

public class ForbiddenChatHolder extends LiveMsgChatBaseHolder {
    public ForbiddenChatHolder(LiveManager liveHandler) {
        super(liveHandler);
    }

    @Override
    public void setData(LiveMsgModel model) {
        // userBroadcast changes only for UserBroadcast payloads. Other payloads leave the earlier
        // value in place.
        if (model.getProtoMessage() instanceof ConnectorUser.UserBroadcast) {
            userBroadcast = (ConnectorUser.UserBroadcast) model.getProtoMessage();
        }
        super.setData(model);
    }

    public ConnectorUser.UserBroadcast userBroadcast;

    @Override
    public String getContentText() {
        if (userBroadcast != null) {
            String broadcast = "";
            if (userBroadcast != null) {
                // When the receiver id is the current user, that user's own name is shown instead
                // of rName.
                if (UserSession.getUserId() == msgModel.getChatMessage().getBody().getRId()) {
                    broadcast = UserSession.getUserName();
                } else {
                    broadcast = userBroadcast.getRName();
                }
            }
            String lockTime = getLockTime(msgModel.getUser());
            String format;
            // Content type 31 with ubConnector 1 returns the time-over text without formatting.
            if (31 == msgModel.getContentType()
                    && 1 == userBroadcast.getUbConnector()) {
                format = getManager().getString(R.string.live_forbidden_time_over);
                return format;
            } else {
                // Type 4 picks one format and every other type picks the other. The arguments are
                // the name, the lock time, and the user's display name, or empty if there is no
                // user.
                format = 4 == msgModel.getContentType()
                        ? getManager().getString(R.string.live_fobiden_format) : getManager().getString(R.string.live_uforbiden_format);
                return StringFormatter2.format(format, broadcast
                        , lockTime, msgModel.getUser() == null ? "" : getDisplayName(msgModel.getUser()));

            }

        } else {
            return "";
        }
    }

    @Override
    public String getPrefixText() {
        return "";
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // The user card opens only when the message carries a user.
        if (msgModel != null && msgModel.getUser() != null) {
             showUserCard(msgModel.getUser().getUId());
        }
    }
}
