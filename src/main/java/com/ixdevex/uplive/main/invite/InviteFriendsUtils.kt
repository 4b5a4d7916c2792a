/*
 * Sends an invite as an IM bubble message and keeps a local database record of each share, so
 * callers can look up when a share to a given recipient for a given game last happened.
 * saveShareRecordAsync runs insertShareRecord on TaskScheduler; insertShareRecord sends the
 * message and then inserts a row for the sender id, the recipient, the game id and the share type.
 * getShareTime and deleteOldRecords read and prune those rows. All three methods encode the type
 * in str1 the same way: null for type 0 and "1" for anything else.
 */
package com.ixdevex.uplive.main.invite

import android.content.Context
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.UPApplication
import com.ixdevex.uplive.chat.im.ImMessageSender
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.gd.InviteFriendShareModelDao
import com.ixdevex.uplive.model.db.InviteFriendShareModel
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.google.gson.JsonObject
import com.google.protobuf.GeneratedMessageV3
import unnamed.DbHelper
import unnamed.InviteShareInfo
import unnamed.Logger
import unnamed.ProtoBase64
import unnamed.UserSession

object InviteFriendsUtils {

    /**
     * The message is sent before the row is written. The stored time is the local clock at insert,
     * and getShareTime later returns that value.
     */
    private fun insertShareRecord(rid: Long, language: String, model: InviteShareInfo) {
        sendInviteMessage(rid = rid, language = language, model = model)
        val dao = DbHelper.getSession().inviteFriendShareModelDao

        //插入消息数据
        val dbModel = InviteFriendShareModel()
        dbModel.str2 = model.gameId()
        dbModel.sid = UserSession.getUserId()
        dbModel.rid = rid
        dbModel.time = System.currentTimeMillis()
        // A shareType of 0 stores null and any other value stores "1". This must match the filter
        // that getShareTime and deleteOldRecords build from their type argument.
        dbModel.str1 = if (model.shareType() == 0) null else "1"
        dao.insert(dbModel)

        // In debug builds only, every stored share row is written to the log after each insert.
        if (BuildVariant.isDebug()) {
            dao.queryBuilder().list()?.forEach {
                Logger.d("InviteFriendsUtils", "分享记录 $it")
            }
        }
    }

    /**
     * Deletes rows of the given type whose time is before a cutoff. Type 0 uses now minus
     * 3,600,000 ms (one hour), and any other type uses now minus 300,000 ms (five minutes). For
     * example, at now = 10,000,000 with type 1, rows with time < 9,700,000 are deleted.
     */
    fun deleteOldRecords(type: Int) {
        var time = System.currentTimeMillis()
        time -= if (type == 0) 60 * 60 * 1000 else 5 * 60 * 1000

        // A null value is matched with isNull rather than eq, so that rows of type 0 are selected.
        val strArg1 = if (type == 0) null else "1"

        DbHelper.getSession().inviteFriendShareModelDao.queryBuilder()
            .where(
                InviteFriendShareModelDao.Properties.Time.lt(time),
                if (strArg1 == null) InviteFriendShareModelDao.Properties.Str1.isNull()
                else InviteFriendShareModelDao.Properties.Str1.eq(strArg1)
            ).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * Returns the time of the first row the query yields for this sender, recipient, game and
     * type, or 0 when no row matches.
     */
    fun getShareTime(sid: Long, rid: Long, gameId: String, type: Int): Long {
        val dao = DbHelper.getSession().inviteFriendShareModelDao

        val strArg1 = if (type == 0) null else "1"

        val list: MutableList<InviteFriendShareModel>? =
            dao.queryBuilder().where(
                InviteFriendShareModelDao.Properties.Sid.eq(sid),
                InviteFriendShareModelDao.Properties.Rid.eq(rid),
                InviteFriendShareModelDao.Properties.Str2.eq(gameId),
                if (strArg1 == null) InviteFriendShareModelDao.Properties.Str1.isNull()
                else InviteFriendShareModelDao.Properties.Str1.eq(strArg1)
            ).list()

        return if (list != null && list.size > 0) {
            list[0].time
        } else 0L
    }

    fun sendInviteMessage(rid: Long, language: String, model: InviteShareInfo) {
        val json = JsonObject()
        json.addProperty("url", model.url())
        json.addProperty("uid", model.uid())
        json.addProperty("roomId", model.roomId())
        json.addProperty("autoSeat", true)
        json.addProperty(
            "highlightContent",
            model.highlightContent(AppConfig.HTTP_ACCEPT_LANGUAGE)
        )
        // The goto type is 3 for shareType 0 and 1 for any other shareType.
        val gotoType = if (model.shareType() == 0) 3 else 1
        // This copy uses the app's accept language. Its biz body is fixed as a string here, so the
        // later change to json does not affect it.
        val bubbleTransfer = IMMsgContent.MsgBubble.newBuilder().setGotoType(gotoType)
            .setTitle(
                model.title(
                    AppConfig.HTTP_ACCEPT_LANGUAGE
                )
            )
            .setContent(
                model.content(
                    AppConfig.HTTP_ACCEPT_LANGUAGE
                )
            )
            .setPicUrl(model.picUrl()).setBizBody(json.toString()).build()
        //接收端消息json
        json.addProperty("highlightContent", model.highlightContent(language))
        // highlightContent was just overwritten with the recipient's language. This makes the
        // bubble the recipient sees localized for the recipient.
        val bubble = IMMsgContent.MsgBubble.newBuilder().setGotoType(gotoType)
            .setTitle(model.title(language))
            .setContent(model.content(language))
            .setPicUrl(model.picUrl()).setBizBody(json.toString()).build()

        // The recipient-language bubble goes out as the message with format 7 and msgType 0. The
        // accept-language bubble is attached as the extension.
        buildAndSendBubble(UPApplication.getContext(), bubble, 7, rid, 0, bubbleTransfer)

    }

    /**
     * Both the send and the insert happen inside the task handed to TaskScheduler, not on the
     * caller's thread.
     */
    fun saveShareRecordAsync(rid: Long, language: String, model: InviteShareInfo) {
        TaskScheduler.getInstance().execute {
            insertShareRecord(rid, language, model)
        }
    }

    fun buildAndSendBubble(
            context: Context?,
            defaultMessage: GeneratedMessageV3?,
            format: Int,
            chatWithUid: Long,
            msgType: Int,
            msgBubble: IMMsgContent.MsgBubble
    ): BaseChatModel? {
        val model = BaseChatModel.Builder(context)
                .setMessage(defaultMessage)
                .setFormat(format)
                .setChatWithUid(chatWithUid)
                .setMsgType(msgType)
                .build()

        // The extension bubble is stored twice before sending: once as a Base64 string in str1, or
        // an empty string if encoding returns null, and once as the object in extBubble.
        val extBase64 = ProtoBase64.encodeBase64(msgBubble.toByteString())
        model.str1 = extBase64 ?: ""
        model.extBubble = msgBubble
        ImMessageSender.sendMessage(context, model)

        return model
    }
}
