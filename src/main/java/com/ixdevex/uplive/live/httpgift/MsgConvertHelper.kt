/*
 * Parses raw chatroom bytes into GMessage objects and wraps the gift messages in a LiveMsgModel
 * built through MsgBuilder; errors are swallowed and reported as null, which
 * LiveGiftAntiLostManager treats as a message to skip.
 */
package com.ixdevex.uplive.live.httpgift

import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.garuda.chatroom.proto.Message.GMessage
import com.ixdevex.uplive.live.model.LiveMsgModel
import unnamed.Logger
import unnamed.MsgBuilder

object MsgConvertHelper {

    /**
     * 解析成websocket下发的消息格式
     */
    fun convertGMessage(byteArray: ByteArray?): GMessage? {
        var gMessage: GMessage? = null
        try {
            // Any Throwable from parsing is printed, and the method then returns null.
            gMessage = GMessage.parseFrom(byteArray)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return gMessage
    }

    /**
     * 只有收到礼物才是所需要的
     */
    fun convertLiveMsgModel(message: GMessage): LiveMsgModel? {
        var liveMsgModel: LiveMsgModel? = null
        try {
            val type = message.type
            val mFormat = message.mFormat
            val mType = message.mType
            val extenseBody = message.extenseBody
            // Other messages return null without creating a MsgBuilder.
            if (msgNeedProcessed(type, mType)) {
                val builder: MsgBuilder = MsgBuilder()
                builder.setMessage(message)
                // The incoming mType picks the body parser and is remapped for the builder: 2 and
                // 55 carry a UserGift and become 1 and 60, while 32 carries a UserGiftToUser and
                // becomes 44.
                when (mType) {
                    2 -> {
                        val gift = ConnectorUser.UserGift.parseFrom(extenseBody)
                        builder.setMType(1)
                        builder.setGift(gift)
                    }
                    55 -> {
                        val gift = ConnectorUser.UserGift.parseFrom(extenseBody)
                        builder.setMType(60)
                        builder.setGift(gift)
                    }
                    32 -> {
                        val gift = ConnectorUser.UserGiftToUser.parseFrom(extenseBody)
                        builder.setMType(44)
                        builder.setGiftToUser(gift)
                    }
                }
                // Reached only if the body parsed; a parse exception skips this step and is
                // logged, leaving null.
                liveMsgModel = LiveMsgModel()
                liveMsgModel.msgModel = builder
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return liveMsgModel
    }

    /**
     * 解析正常websocket通讯方式的收礼协议
     */
    fun msgNeedProcessed(type: Int, mType: Int): Boolean {
        // For example, type 10 with mType 55 passes, while type 10 with mType 3, or any other
        // type, fails.
        if (type == 10 && (mType == 2
                        || mType == 55
                        || mType == 32)) {
            return true
        }
        return false
    }
}
