/*
 * Maps a chat partner's uid or a group id to a shard number, then builds an empty model of that
 * shard's class. For single chats, getChatWithId picks the partner's uid by comparing the
 * message's sender with the logged-in user. The index methods and the factories must stay in step,
 * because an index a factory has no case for falls back to shard 0.
 */
package unnamed;

import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.uplive.chat.model.BaseChatModel;

/**
 * Picks the table shard of a chat: single chats live in 10 tables (ChatModel0..9), group chats in
 * 30 (GroupChatModel0..29), chosen by the partner's uid or the group id; DaoManager indexes the
 * DAOs the same way.
 */
public final class ChatIndexUtils {
    /**
     * Must equal the number of cases in createSingleModel (indexes 0 to 9). Changing it sends
     * existing partners to other tables, and a larger value yields indexes that fall back to
     * ChatModel0.
     */
    public static final int SINGLE_TABLES = 10;
    /**
     * Must equal the number of cases in createGroupModel (indexes 0 to 29). Changing it moves
     * existing groups to other tables.
     */
    public static final int GROUP_TABLES = 30;

    private ChatIndexUtils() {
    }

    public static int getSingleIndex(long chatWithId) {
        // Java's remainder keeps the dividend's sign, so abs makes it non-negative: 1234567 gives
        // 7 and ChatModel7, while -23 gives -3 and then 3. Because abs is applied after the
        // remainder, even Long.MIN_VALUE stays in range (remainder -8, index 8).
        return (int) Math.abs(chatWithId % SINGLE_TABLES);
    }

    public static int getGroupIndex(long groupId) {
        // Example: 1000000045 % 30 = 25 gives GroupChatModel25, and -31 gives -1, then 1.
        return (int) Math.abs(groupId % GROUP_TABLES);
    }

    /** The other user of a single chat message: the receiver when I sent it, else the sender. */
    public static long getChatWithId(IMMessage.GMessage message) {
        // The user id is read on each call, so the answer depends on who is logged in then. A
        // message sent to oneself has equal ids, so either branch gives one's own uid.
        return message.getSId() == UserPreferences.getUserId() ? message.getRId() : message.getSId();
    }

    /**
     * Each call returns a new instance. Index 0 and any value outside 1 to 9 reach the default and
     * give ChatModel0, so pass a value from getSingleIndex.
     */
    public static BaseChatModel createSingleModel(int index) {
        switch (index) {
            case 1: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel1();
            case 2: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel2();
            case 3: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel3();
            case 4: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel4();
            case 5: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel5();
            case 6: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel6();
            case 7: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel7();
            case 8: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel8();
            case 9: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel9();
            default: return new com.ixdevex.uplive.chat.model.chatmodels.ChatModel0();
        }
    }

    /**
     * Each call returns a new instance. Index 0 and any value outside 1 to 29 reach the default
     * and give GroupChatModel0, so pass a value from getGroupIndex.
     */
    public static BaseChatModel createGroupModel(int index) {
        switch (index) {
            case 1: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel1();
            case 2: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel2();
            case 3: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel3();
            case 4: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel4();
            case 5: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel5();
            case 6: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel6();
            case 7: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel7();
            case 8: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel8();
            case 9: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel9();
            case 10: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel10();
            case 11: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel11();
            case 12: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel12();
            case 13: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel13();
            case 14: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel14();
            case 15: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel15();
            case 16: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel16();
            case 17: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel17();
            case 18: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel18();
            case 19: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel19();
            case 20: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel20();
            case 21: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel21();
            case 22: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel22();
            case 23: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel23();
            case 24: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel24();
            case 25: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel25();
            case 26: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel26();
            case 27: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel27();
            case 28: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel28();
            case 29: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel29();
            default: return new com.ixdevex.uplive.chat.model.groupchat.GroupChatModel0();
        }
    }
}
