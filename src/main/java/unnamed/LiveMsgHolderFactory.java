/*
 * Picks a chat-row view holder for a live-room message, builds it with the shared LiveManager,
 * binds the message into it and returns it. The checks run in a fixed order: a null message first,
 * then subtype 1, then the kind of proto message, then the kind of content, and only then the
 * numeric type in a switch. Several type numbers share one holder class. Any number not listed
 * falls back to the base holder.
 */
package unnamed;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.adapter.holder.ClickableJoinMsgHolder;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgHolderType0;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgHolderType1000;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgHolderType12;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgHolderType45;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgHolderType5;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgHolderType6;

public class LiveMsgHolderFactory {

    /**
     * Because of the check order, a message with subtype 1 gets ClickableJoinMsgHolder whatever
     * its type, proto message or content is. For example, type 27 with subtype 1 does not get the
     * leave holder.
     */
    public MsgViewHolder createHolder(ChatMessage chatMessage, LiveManager liveManager) {
        MsgViewHolder holder;
        // A null message still gets a holder, and bind at the end is then called with null. That
        // base holder must therefore accept a null message.
        if (chatMessage == null) {
            holder = new LiveMsgChatBaseHolder(liveManager);
        } else {
            if (chatMessage.getSubType() == 1) {
                holder = new ClickableJoinMsgHolder(liveManager);
            } else if (chatMessage.getProtoMessage() instanceof ConnectorUser.ExpressionMsg) {
                // Expression (emoji) and pet-fight messages get their rows by what they carry.
                holder = new EmojiMsgHolder(liveManager);
            } else if (chatMessage.getContent() instanceof ConnectorUser.UserFight) {
                holder = new PokemonFightHolder(liveManager);
            } else {
                // the holder class depends on the message type
                switch (chatMessage.getType()) {
                    case 0:
                        holder = new LiveMsgHolderType0(liveManager);
                        break;
                    // Types 1, 44, 49 and 60 all render with the same Type49 holder class.
                    case 1:
                    case 44:
                    case 49:
                    case 60:
                        holder = new LiveMsgHolderType49(liveManager);
                        break;
                    // Types 2 and 54 share the broadcast holder.
                    case 2:
                    case 54:
                        holder = new LiveBroadcastHolder(liveManager);
                        break;
                    case 3:
                        holder = new LiveMsgHeartHolder(liveManager);
                        break;
                    case 4:
                    case 31:
                        holder = new ForbiddenChatHolder(liveManager);
                        break;
                    case 5:
                        holder = new LiveMsgHolderType5(liveManager);
                        break;
                    case 6:
                        holder = new LiveMsgHolderType6(liveManager);
                        break;
                    case 12:
                        holder = new LiveMsgHolderType12(liveManager);
                        break;
                    // Types 27 and 28 use the same leave holder class and differ only in the
                    // boolean passed to it: true for 27, false for 28.
                    case 27:
                        holder = new LiveLeaveMsgHolder(liveManager, true);
                        break;
                    case 28:
                        holder = new LiveLeaveMsgHolder(liveManager, false);
                        break;
                    case 29:
                        holder = new LiveMsgHolderType29(liveManager);
                        break;
                    case 33:
                        holder = new LiveMsgHolderType33(liveManager);
                        break;
                    // Types 34, 37, 38 and 41 all map to the Type34 holder.
                    case 34:
                    case 37:
                    case 38:
                    case 41:
                        holder = new LiveMsgHolderType34(liveManager);
                        break;
                    case 36:
                        holder = new LiveMsgHolderType36(liveManager);
                        break;
                    case 40:
                        holder = new LiveMsgHolderType40(liveManager);
                        break;
                    case 45:
                        holder = new LiveMsgHolderType45(liveManager);
                        break;
                    case 47:
                        holder = new LiveMsgHolderType47(liveManager);
                        break;
                    case 52:
                        holder = new LiveMsgHolderType52(liveManager);
                        break;
                    // These types reuse the holder that the subtype-1 check picks before the
                    // switch, so both paths produce the same row class.
                    case 53:
                    case 56:
                    case 1003:
                    case 1004:
                        holder = new ClickableJoinMsgHolder(liveManager);
                        break;
                    case 1000:
                        holder = new LiveMsgHolderType1000(liveManager);
                        break;
                    case 1001:
                        holder = new LiveMsgHolderType1001(liveManager);
                        break;
                    case 1002:
                        holder = new LiveMsgHolderType1002(liveManager);
                        break;
                    case 1066:
                        holder = new LiveMsgHolderType1066(liveManager);
                        break;
                    // Unknown type numbers get the same base holder as a null message. A new type
                    // needs its own case here to get a different row.
                    default:
                        holder = new LiveMsgChatBaseHolder(liveManager);
                        break;
                }
            }
        }

        // Binding happens once here for every branch, so callers always receive a holder already
        // filled with its message.
        holder.bind(chatMessage);
        return holder;
    }

}
