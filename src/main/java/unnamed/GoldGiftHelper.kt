/*
 * Turns one incoming gift chat message, whose ext JSON lists several users, into a list of
 * per-user chat messages with localized text. processGoldGift casts the proto to a UserGift,
 * parses its extJson into GoldGiftMsgModel and picks the hint text for AppConfig.LANGUAGE. For
 * each listed user it then calls buildGoldGiftMsg, which copies the sender, extra and gift info
 * and attaches a fresh GiftModel. When a listed user is the current session user, that user's coin
 * count is also written to UserSession.
 */
package unnamed

import android.text.TextUtils
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.model.json.GoldGiftMsgModel
import com.ixdevex.uplive.utils.json.JsonUtils

object GoldGiftHelper {

    private val TAG = "GoldGift"

    /**
     * Splits a gold gift message into one message per user listed in its ext json.
     */
    @JvmStatic
    fun processGoldGift(msg: ChatMessage): MutableList<ChatMessage> {
        val result = mutableListOf<ChatMessage>()
        Logger.d(TAG, "processing gold gift msg : $msg")
        // Any failure inside, such as a proto of another type or bad JSON, is only logged.
        // Messages already added to result are still returned, so the list may be partial or
        // empty.
        runCatching {
            val giftMsg = msg.getProtoMessage() as ConnectorUser.UserGift
            val extJson = giftMsg.extJson

            if (!TextUtils.isEmpty(extJson)) {
                Logger.d(TAG, "processing gold gift ext json ：$extJson")
                val languageString = AppConfig.LANGUAGE
                val giftMsgModel = JsonUtils.fromJson(extJson, GoldGiftMsgModel::class.java)
                Logger.d(TAG, "processing gold gift giftMsgModel : $giftMsgModel")
                Logger.d(TAG, "processing gold gift languageString : $languageString")

                if (giftMsgModel != null) {
                    var goldGiftHint: String? = null
                    if (giftMsgModel.content != null) {
                        Logger.d(TAG, "processing gold gift giftMsgModel.content  : ${giftMsgModel.content}")
                        val content = giftMsgModel.content!!
                        goldGiftHint = content[languageString]
                        // Falls back to the en-US entry when the current language has no text or
                        // an empty one. If that entry is missing too, goldGiftHint stays null and
                        // no messages are built.
                        if (TextUtils.isEmpty(goldGiftHint)) {
                            goldGiftHint = content["en-US"]
                            Logger.d(TAG, "processing gold gift languageString : $languageString")
                        }
                    }

                    Logger.d(TAG, "processing gold gift goldGiftHint : $goldGiftHint")
                    if (goldGiftHint != null && giftMsgModel.users != null) {
                        Logger.d(TAG, "processing gold gift users : ${giftMsgModel.users!!.size}")
                        for (user in giftMsgModel.users!!) {
                            val userId = user.rid
                            val userName = user.name
                            val comboTimes = giftMsgModel.comboTimes
                            val amount = giftMsgModel.amount
                            val gameGiftMsg: ChatMessage =
                                buildGoldGiftMsg(msg, amount, comboTimes, userId, userName)
                            // Example: the hint "_name_ won _count_" with userName "Ann",
                            // comboTimes 3 and amount 10 becomes "Ann won 30".
                            val foldMsg = goldGiftHint.replace("_name_", userName, false)
                                    .replace("_count_", (comboTimes * amount).toString(), false)
                            Logger.d("GoldGift foldMsg", "message " + foldMsg)
                            gameGiftMsg.setContent(foldMsg)
                            result.add(gameGiftMsg)
                            // Only the current user's entry with a non-negative coin value updates
                            // the stored game coins. The coin values of other users are ignored.
                            if (userId == UserSession.getUserId()) {
                                // A conversion failure here is caught locally, so the loop goes on
                                // with the remaining users.
                                try {
                                    val coins = user.coin.toLong()
                                    if (coins >= 0) {
                                        Logger.d("GoldGift foldMsg", "保存自己的金币数 " + coins)
                                        UserSession.setGameCoins(coins)
                                    }
                                } catch (e: Exception) {
                                    Logger.printStackTrace(e)
                                }
                            }
                        }
                    }
                }
            }
        }.exceptionOrNull()?.let {
            Logger.d(TAG, "processingGoldGift error : $it")
        }

        Logger.d(TAG, "processing gold gift ok : ${result.size}")
        return result
    }

    /**
     * Builds one per-user copy of msg. The amount and numContinuous values come from the ext JSON
     * model, not from the proto.
     */
    private fun buildGoldGiftMsg(msg: ChatMessage, amount: Int, numContinuous: Int, userId: Long, userName: String): ChatMessage {
        Logger.d(TAG, "build gold gift rid  ：$userId , numContinuous : $numContinuous , userName $userName")
        val result = ChatMessage(60)

        val giftMsg = msg.getProtoMessage()
        // When the proto is not a UserGift, the returned message carries no sender, extra, gift
        // info or gift model.
        when (giftMsg) {
            is ConnectorUser.UserGift -> {

                result.setSender(msg.getSender())
                result.setExtra(msg.extra)
                // The room's gift handling (LiveRoomBase.onGiftMessage) reads the gift from the gift info.
                result.setGiftInfo(msg.getGiftInfo())
                result.setGiftModel(giftMsg.run {
                    // sendGiftAmount, giftId, sendGiftId, isContinuous and biggerRatio come from
                    // the proto, while the combo count and amount come from the parameters.
                    GiftModel(sendGiftAmount, numContinuous, amount, isContinuous, giftId, sendGiftId, biggerRatio).apply {
                        setFlipped(false)
                        setSendUserName(userName)
                        setSendUserId(userId)
                        setGiftType(giftMsg.giftType)
                        // The sender id and the receiver id are both set to the listed user's rid.
                        setReceiveUserId(userId)
                        this.numContinuous = numContinuous
                    }
                })
            }
        }

        return result
    }
}
