package com.ixdevex.uplive.chat.im;

import android.content.Context;

import com.ixdevex.uplive.chat.model.BaseChatModel;

/**
 * The chat message sender under the name the game and gift pages use; the work is done by
 * ImMessageSender.
 */
public class ChatSender {

    public static void send(Context context, BaseChatModel model) {
        ImMessageSender.send(context, model);
    }

    public static void sendChatModel(Context context, BaseChatModel model) {
        ImMessageSender.sendChatModel(context, model);
    }

    public static void sendGiftMessage(Context context, String text, long uid, long giftId, boolean playAnim) {
        ImMessageSender.sendGiftMessage(context, text, uid, giftId, playAnim);
    }
}
