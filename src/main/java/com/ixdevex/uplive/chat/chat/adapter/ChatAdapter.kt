/*
 * Turns a list of chat models into RecyclerView rows by picking a view type for each message,
 * building the matching holder, and adding fan-group data when a holder is bound. RecyclerView
 * first calls getItemViewType, which reads msgFromType and, for chat messages, asks
 * getChatItemType to choose from the message's flags, goto type, mType, mFormat and whether the
 * current user sent it. onCreateViewHolder then hands that type to getViewHolder, which inflates
 * the incoming or outgoing layout and creates the holder. fansGroupInfo and fansInfoList are set
 * from outside and read on every bind, so a change shows only on rows bound after it.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.garuda.im.proto.IMConstant
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.proto.fans.FansGroupInfo
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ActivityToaster
import unnamed.UserSession

/**
 * Adds view-type choice, holder creation and fan-group decoration on top of RecyclerAdapter, which
 * receives datas and manager. Left types are for messages whose sender id differs from the
 * logged-in user's id and use the incoming layout. Right types are the user's own messages and use
 * the outgoing layout.
 */
class ChatAdapter(datas: List<BaseChatModel>, manager: ActivityToaster) : RecyclerAdapter<BaseChatModel>(datas, manager) {
    /** The voice bubble icon that is animating (ChatAudioHolder); null when none plays. */
    var mAnimView: android.widget.ImageView? = null

    //默认消息
    private var ITEM_TYPE_DEFAULT = 0
    //时间分割线
    private val ITEM_TYPE_TIME = 1
    //系统提示消息
    private val ITEM_TYPE_SYSTEM_HINT = 2
    //文字--对方
    private val ITEM_TYPE_TEXT_LEFT = 3
    //文字--用户
    private val ITEM_TYPE_TEXT_RIGHT = 4

    //连接--对方
    private val ITEM_TYPE_LINK_LEFT = 5

    //连接--用户
    private val ITEM_TYPE_LINK_RIGHT = 6

    //连接+图片--对方
    private val ITEM_TYPE_PIC_LINK_LEFT = 7

    //连接+图片--用户
    private val ITEM_TYPE_PIC_LINK_RIGHT = 8

    //气泡--用户
    private val ITEM_TYPE_BUBBLE_RIGHT = 9

    //气泡--对方
    private val ITEM_TYPE_BUBBLE_LEFT = 10

    //礼物-对方
    private val ITEM_TYPE_GIFT_LEFT = 11

    //礼物-用户
    private val ITEM_TYPE_GIFT_RIGHT = 12

    //图片-对方
    private val ITEM_TYPE_PIC_LEFT = 13

    //图片-用户
    private val ITEM_TYPE_PIC_RIGHT = 14

    //系统video奖励-对方
    private val ITEM_TYPE_GIFT_SYSTEM_VIDEO_LEFT = 15

    //系统video奖励-用户
    private val ITEM_TYPE_GIFT_SYSTEM_VIDEO_RIGHT = 16

    //互赠video奖励-对方
    private val ITEM_TYPE_GIFT_FRIEND_VIDEO_LEFT = 17

    //互赠video奖励-用户
    private val ITEM_TYPE_GIFT_FRIEND_VIDEO_RIGHT = 18

    //话题跳转链接-对方
    private val ITEM_TYPE_TOPIC_LINK_LEFT = 19

    //话题跳转链接-用户
    private val ITEM_TYPE_TOPIC_LINK_RIGHT = 20

    //话题专用视频消息 -对方
    private val ITEM_TYPE_TOPIC_VIDEO_LEFT = 21

    //话题专用视频消息 -用户
    private val ITEM_TYPE_TOPIC_VIDEO_RIGHT = 22

    /**
     * 补充情侣上和谐-系统视频奖励
     */
    private val ITEM_TYPE_UG_GIFT_SYS_LEFT = 23
    /**
     * Right-side partner of the system gift type above, chosen for mFormat 13 when the current
     * user is the sender.
     */
    private val ITEM_TYPE_UG_GIFT_SYS_RIGHT = 24

    /**
     * 补充情侣上和谐-用户发送
     */
    private val ITEM_TYPE_UG_GIFT_USER_LEFT = 25
    /**
     * Right-side partner of the user gift type above, chosen for mFormat 14 when the current user
     * is the sender.
     */
    private val ITEM_TYPE_UG_GIFT_USER_RIGHT = 26

    /**
     * Pair chosen for mFormat 15. The left type gets ChatGTOGiftInHolder with flag false and the
     * right type gets ChatGTOGiftOutHolder with flag true.
     */
    private val ITEM_TYPE_GTO_GIFT_USER_LEFT = 27
    private val ITEM_TYPE_GTO_GIFT_USER_RIGHT = 28

    //用户邀请
    private val ITEM_TYPE_USER_INVITE_LEFT = 29
    /**
     * Pair chosen for mFormat 16. Both sides use ChatUserInviteHolder, and only the inflated
     * layout differs.
     */
    private val ITEM_TYPE_USER_INVITE_RIGHT = 30

    // 用户关注提示-接收
    private val ITEM_TYPE_INTERACTION_FOLLOW_LEFT = 31

    // 用户关注提示-发送
    private val ITEM_TYPE_INTERACTION_FOLLOW_RIGHT = 32

    // 用户发布的内容 -接收
    private val ITEM_TYPE_FEED_CONTENT_IN = 33
    // prem boost notice item in chat room
    private val ITEM_TYPE_PREMIUM_NOTICE = 34

    /**
     * Fan group shown on chat items. While it is null, bindHolder clears groupInfo and fansInfo on
     * every ChatItemHolder it binds.
     */
    var fansGroupInfo: FansGroupInfo.GroupInfo? = null

    /**
     * Matched by uid against each message's sid during binding. When it is null, each holder's
     * fansInfo is left untouched; when a list has no match, fansInfo is set to null.
     */
    var fansInfoList:List<FansInfoOuterClass.FansInfo>? =null

    /**
     * Fills the fan fields only on ChatItemHolder instances; every other holder goes straight to
     * the base binding.
     */
    override fun bindHolder(holder: RecyclerHolder<*>?, position: Int): Boolean {
        if (holder is ChatItemHolder){
            if (fansGroupInfo != null) {
                // Translates the adapter position with getPosition before reading datas.
                val p = getPosition(position)
                val chatModel = datas.get(p)

                holder?.groupInfo = fansGroupInfo

                // 列表为空时保留原有的粉丝信息
                fansInfoList?.let {
                    // Linear search in which the first fan whose uid equals the sender id wins,
                    // and no match yields null.
                    val fansInfo = it.find { info -> info.uid == chatModel.sid }
                    holder?.fansInfo = fansInfo
                }

            }else{

                holder?.groupInfo = null
                holder?.fansInfo = null
            }
        }

        // The fan fields are set first, so they are already in place when the base binding runs,
        // and its Boolean result is returned unchanged.
        return super.bindHolder(holder, position)
    }


    /**
     * Resolves a chat message (msgFromType 0) to a view type. Group notices and be-friend messages
     * become system hints before anything else is read. The rest are routed by goto type, then
     * mType, then mFormat, with the side chosen by comparing the sender with the logged-in user.
     */
    fun getChatItemType(chatModel: BaseChatModel): Int {
        if (chatModel.isGroupNotice) return ITEM_TYPE_SYSTEM_HINT
        if (chatModel.isBeFriendMessage) return ITEM_TYPE_SYSTEM_HINT
        // Starts as CUSTOM so that messages of other content classes pass the null check below.
        // Only the three goto-carrying classes can make type null.
        var type: IMConstant.GotoType? = IMConstant.GotoType.CUSTOM
        val message = chatModel.message
        if (message is IMMsgContent.MsgGotoText) {
            // forNumber gives null for a gotoType the enum does not define, which sends the
            // message to the default item.
            type = IMConstant.GotoType.forNumber(message.gotoType)
        } else if (message is IMMsgContent.MsgGotoPic) {
            type = IMConstant.GotoType.forNumber(message.gotoType)
        } else if (message is IMMsgContent.MsgBubble) {
            type = IMConstant.GotoType.forNumber(message.gotoType)
        }

        if (null == type) { //自定义的,不支持了,-. -... 遇到这种消息需要显示为默认消息
            return ITEM_TYPE_DEFAULT
        }
        //关注消息，提示或消息气泡
        if (chatModel.mType == 297) {
            // Type 297 is checked before mFormat, so such a message becomes a follow item whatever
            // its format.
            return if (UserSession.userId() == chatModel.sid) ITEM_TYPE_INTERACTION_FOLLOW_RIGHT else ITEM_TYPE_INTERACTION_FOLLOW_LEFT
        }

        // Example: mFormat 2 from another user gives ITEM_TYPE_PIC_LEFT (13), and the same message
        // sent by the current user gives ITEM_TYPE_PIC_RIGHT (14). Formats 4, 5 and 6, negative
        // values and anything above 17 have no branch and fall to the default.
        return when (chatModel.mFormat) {
            0 -> if (UserSession.userId() == chatModel.sid) ITEM_TYPE_TEXT_RIGHT else ITEM_TYPE_TEXT_LEFT
            1 -> if (UserSession.userId() == chatModel.sid) ITEM_TYPE_LINK_RIGHT else ITEM_TYPE_LINK_LEFT
            2 -> if (UserSession.userId() == chatModel.sid) ITEM_TYPE_PIC_RIGHT else ITEM_TYPE_PIC_LEFT
            3 -> if (UserSession.userId() == chatModel.sid) ITEM_TYPE_PIC_LINK_RIGHT else ITEM_TYPE_PIC_LINK_LEFT
            7 -> if (UserSession.userId() == chatModel.sid) ITEM_TYPE_BUBBLE_RIGHT else ITEM_TYPE_BUBBLE_LEFT
            8 -> if (UserSession.userId() == chatModel.sid) ITEM_TYPE_GIFT_RIGHT else ITEM_TYPE_GIFT_LEFT
            9 -> {
                if (UserSession.userId() == chatModel.sid) {
                    // 系统奖励
                    ITEM_TYPE_GIFT_SYSTEM_VIDEO_RIGHT
                } else {
                    ITEM_TYPE_GIFT_SYSTEM_VIDEO_LEFT
                }
            }
            10 -> {
                if (UserSession.userId() == chatModel.sid) {
                    //点赞和赠礼按钮
                    ITEM_TYPE_GIFT_FRIEND_VIDEO_RIGHT
                } else {
                    ITEM_TYPE_GIFT_FRIEND_VIDEO_LEFT
                }
            }
            12 -> {
                //话题跳转链接
                if (UserSession.userId() == chatModel.sid) {
                    ITEM_TYPE_TOPIC_LINK_RIGHT
                } else {
                    ITEM_TYPE_TOPIC_LINK_LEFT
                }
            }
            11 -> {
                //话题视频消息
                if (UserSession.userId() == chatModel.sid) {
                    ITEM_TYPE_TOPIC_VIDEO_RIGHT
                } else {
                    ITEM_TYPE_TOPIC_VIDEO_LEFT
                }
            }
            13 -> {
                //ug上和谐 - 礼物赠送气泡
                if (UserSession.userId() == chatModel.sid) {
                    ITEM_TYPE_UG_GIFT_SYS_RIGHT
                } else {
                    ITEM_TYPE_UG_GIFT_SYS_LEFT
                }
            }
            14 -> {
                //ug上和谐 - 礼物赠送用户气泡
                if (UserSession.userId() == chatModel.sid) {
                    ITEM_TYPE_UG_GIFT_USER_RIGHT
                } else {
                    ITEM_TYPE_UG_GIFT_USER_LEFT
                }
            }
            15 -> {
                //GTO 气泡
                if (UserSession.userId() == chatModel.sid) {
                    ITEM_TYPE_GTO_GIFT_USER_RIGHT
                } else {
                    ITEM_TYPE_GTO_GIFT_USER_LEFT
                }
            }
            16 -> if (UserSession.userId() == chatModel.sid) ITEM_TYPE_USER_INVITE_RIGHT else ITEM_TYPE_USER_INVITE_LEFT
            // Only an incoming type exists for format 17, so it is chosen whichever side sent the
            // message.
            17 -> ITEM_TYPE_FEED_CONTENT_IN
            else -> ITEM_TYPE_DEFAULT
        }
    }

    /**
     * msgFromType picks the row kind: 0 is a chat message resolved by getChatItemType, 1 a time
     * divider and 2 a system hint. Any other value gets the unknown-message holder.
     */
    override fun getItemViewType(position: Int): Int {
        val chatModel = datas.get(position)
        return when (chatModel.msgFromType) {
            0 -> getChatItemType(chatModel)
            1 -> ITEM_TYPE_TIME
            2 -> ITEM_TYPE_SYSTEM_HINT
            else -> ITEM_TYPE_DEFAULT
        }
    }

    /**
     * Builds the holder for a type from getItemViewType. It inflates against the parent for layout
     * params but with attachToRoot false, because RecyclerView attaches the view itself. Holders
     * that take a Boolean receive true only for right-side types.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> {
        val inflate = LayoutInflater.from(manager.context)
        val viewHolder: RecyclerHolder<*>

        when (viewType) {
            ITEM_TYPE_TIME -> //时间
                viewHolder = ChatTimeHolder(manager, inflate.inflate(R.layout.chat_item_time, parent, false))
            ITEM_TYPE_SYSTEM_HINT ->   //系统提示
                viewHolder = ChatSystemHintHolder(manager, inflate.inflate(R.layout.chat_item_not_friend, parent, false))
            ITEM_TYPE_LINK_LEFT ->   //连接-对方
                viewHolder = ChatLinkHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false), false)
            ITEM_TYPE_LINK_RIGHT ->   //连接-用户
                viewHolder = ChatLinkHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false), true)
            ITEM_TYPE_TOPIC_LINK_LEFT ->   //话题跳转链接-对方
                viewHolder = ChatTopicHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false), false)
            ITEM_TYPE_TOPIC_LINK_RIGHT ->   //话题跳转链接-用户
                viewHolder = ChatTopicHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false), true)
            ITEM_TYPE_TOPIC_VIDEO_LEFT ->   //话题视频消息-对方
                viewHolder = ChatTopicVideoHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false), false)
            ITEM_TYPE_TOPIC_VIDEO_RIGHT ->   //话题视频消息-用户
                viewHolder = ChatTopicVideoHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false), true)
            ITEM_TYPE_PIC_LINK_LEFT ->   //图片+连接-对方
                viewHolder = ChatPicLinkHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false), false)
            ITEM_TYPE_PIC_LINK_RIGHT ->   //图片+连接-用户
                viewHolder = ChatPicLinkHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false), true)
            ITEM_TYPE_TEXT_LEFT ->    //文字-对方
                viewHolder = ChatTxtInHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_TEXT_RIGHT ->  //文字-用户
                viewHolder = ChatTxtOutHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            ITEM_TYPE_GIFT_LEFT ->   //礼物-对方
                viewHolder = ChatGiftInHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_GIFT_RIGHT ->   //礼物-用户
                viewHolder = ChatGiftOutHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            ITEM_TYPE_BUBBLE_LEFT ->   //气泡-对方
                viewHolder = ChatBubbleHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_BUBBLE_RIGHT ->  //气泡-用户
                viewHolder = ChatBubbleOutHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            ITEM_TYPE_PIC_LEFT ->    //图片-对方
                viewHolder = ChatPicHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_PIC_RIGHT ->   //图片-用户
                viewHolder = ChatPicOutHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            // The default type, which comes from unknown formats, unknown goto types and unknown
            // row kinds, gets ChatUnknownHolder on the incoming layout.
            ITEM_TYPE_DEFAULT -> viewHolder = ChatUnknownHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))

            ITEM_TYPE_GIFT_SYSTEM_VIDEO_LEFT ->   //系统奖励
                viewHolder = ChatVideoRewardLeftHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_GIFT_SYSTEM_VIDEO_RIGHT ->   //系统奖励
                viewHolder = ChatVideoRewardRightHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            ITEM_TYPE_GIFT_FRIEND_VIDEO_LEFT ->   //互赠奖励
                viewHolder = ChatVideoRewardUserLeftHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_GIFT_FRIEND_VIDEO_RIGHT ->   //互赠奖励
                viewHolder = ChatVideoRewardUserRightHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            ITEM_TYPE_UG_GIFT_SYS_LEFT ->   //极简上和谐-系统
                viewHolder = ChatUGRewardSysBaseHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false), false)
            ITEM_TYPE_UG_GIFT_SYS_RIGHT ->   //极简上和谐-系统
                viewHolder = ChatUGRewardSysBaseHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false), true)
            ITEM_TYPE_UG_GIFT_USER_LEFT ->   //极简上和谐-用户
                viewHolder = ChatUGBaseHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false), false)
            ITEM_TYPE_UG_GIFT_USER_RIGHT ->   //极简上和谐-用户
                viewHolder = ChatUGBaseHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false), true)
            ITEM_TYPE_GTO_GIFT_USER_LEFT ->   //GTO-接收气泡
                viewHolder = ChatGTOGiftInHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false), false)
            ITEM_TYPE_GTO_GIFT_USER_RIGHT ->   //GTO-发送气泡
                viewHolder = ChatGTOGiftOutHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false), true)
            ITEM_TYPE_USER_INVITE_LEFT -> viewHolder = ChatUserInviteHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_USER_INVITE_RIGHT -> viewHolder = ChatUserInviteHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            ITEM_TYPE_INTERACTION_FOLLOW_LEFT -> viewHolder = ChatFollowInHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            ITEM_TYPE_INTERACTION_FOLLOW_RIGHT -> viewHolder = ChatFollowOutHolder(manager, inflate.inflate(R.layout.chat_item_out, parent, false))
            // Feed content uses its own layout rather than the shared incoming one.
            ITEM_TYPE_FEED_CONTENT_IN -> viewHolder = ChatFeedInHolder(manager, inflate.inflate(R.layout.chat_feed_content, parent, false))
            ITEM_TYPE_PREMIUM_NOTICE -> viewHolder = ChatPremiumNoticeHolder(manager, inflate.inflate(R.layout.chat_item_in, parent, false))
            else -> viewHolder = ChatBaseHolder(manager, inflate.inflate(R.layout.chat_item_default, parent, false))
        }
        return viewHolder
    }

    /**
     * Sends the RecyclerView creation callback straight to getViewHolder. A new view type
     * therefore needs a branch there and a mapping in getItemViewType or getChatItemType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> {
        return getViewHolder(parent, viewType)
    }
}
