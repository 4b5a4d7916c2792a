/*
 * Turns LiveListModel rows into view holders according to each model's viewType. Title,
 * recommend-title, empty-state and offline-user rows get holders defined here, and every other
 * type falls back to LiveListAdapterUtils.getCommonRecyclerHolder. getItemViewType reads viewType
 * from the data list, so whoever fills the list picks each row's layout by tagging its model. The
 * offline-user holder stores its model in the item view's tag in setDatas and posts it as a
 * FollowRoomInfoEvent on click, so a row must be bound before a click can send anything.
 */
package com.ixdevex.uplive.main.focus

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.widget.RecyclerHolder
import com.ixdevex.uplive.main.livelistnew.LiveListAdapterUtils
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter as LiveListBaseAdapter
import com.ixdevex.uplive.main.model.FollowRoomInfoEvent
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.utils.FollowListTitle
import com.ixdevex.uplive.utils.ListUtils
import unnamed.DeviceUtils
import unnamed.EventBusUtils
import unnamed.ImageUrlUtils
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringUtils

class FollowListAdapter(datas: List<LiveListModel>?, manager: PageManager?) : LiveListBaseAdapter(datas, manager) {

    /**
     * FOLLOW_ROOM_EMPTY and FOLLOW_ROOM_LIVE_EMPTY share one layout and differ only in the flag
     * that picks the text. FOLLOW_ROOM_TITLE and FOLLOW_ROOM_USER_TITLE likewise share
     * FollowRoomTitleHolder, with isOff set to false or true. Any value not listed, including 0
     * and FOLLOW_ROOM_ITEM, goes to the common live-room holder.
     */
    override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<LiveListModel> {
        return when (viewType) {
            FOLLOW_ROOM_EMPTY -> FollowEmptyHolder(inflate?.inflate(R.layout.common_error_follow_list, parent, false), manager, false)
            FOLLOW_ROOM_LIVE_EMPTY -> FollowEmptyHolder(inflate?.inflate(R.layout.common_error_follow_list, parent, false), manager, true)
            FOLLOW_ROOM_USER_ITEM -> FollowUserOffHolder(inflate?.inflate(R.layout.item_follow_user_offline, parent, false), manager)
            FOLLOW_ROOM_TITLE -> FollowRoomTitleHolder(inflate?.inflate(R.layout.item_follow_title, parent, false), manager, false)
            FOLLOW_ROOM_RECOMMEND_TITLE -> FollowRoomRecommendTitleHolder(inflate?.inflate(R.layout.item_follow_title, parent, false), manager)
            FOLLOW_ROOM_USER_TITLE -> FollowRoomTitleHolder(inflate?.inflate(R.layout.item_follow_title, parent, false), manager, true)
            else -> {
                LiveListAdapterUtils.getCommonRecyclerHolder(manager, inflate, parent)
            }
        }
    }

    /**
     * An out-of-range position, an empty list, a null element or a null viewType all yield 0,
     * which getViewHolder sends to the common holder. Example: with three models, position 3
     * returns 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (ListUtils.isNotEmpty(datas) && datas.size > position) {
            datas?.get(position)?.viewType ?: 0
        } else {
            0
        }
    }

    /**
     * Header for recommended rows whose text is fixed once in initView; there is no setDatas
     * override, so rebinding leaves it as it was at creation.
     */
    class FollowRoomRecommendTitleHolder(itemView: View?, manager: PageManager?) : RecyclerHolder<LiveListModel>(manager, itemView) {

        private var title: TextView? = null

        /**
         * init must stay below the field declarations, because Kotlin runs initializers in
         * declaration order. A field declared after it with = null would be reset after initView
         * had filled it.
         */
        init {
            initView(itemView)
        }

        override fun initView(itemView: View?) {
            title = itemView?.findViewById(R.id.followCommonTitle)
            title?.setText(R.string.uplive_privacyset1_965)
        }
    }

    class FollowRoomTitleHolder(itemView: View?, manager: PageManager?, var isOff: Boolean) : RecyclerHolder<LiveListModel>(manager, itemView) {

        private var title: TextView? = null
        private var count: TextView? = null
        /**
         * Gives the two_dp dimension in pixels, or 0 when there is no manager. The lazy delegate
         * is declared above init, so it exists when initView first reads it. Example: if two_dp is
         * 4 px, isOff false gets 32 px of bottom padding and isOff true gets 4 px.
         */
        private val end by lazy { manager?.getDimenForPixSize(R.dimen.two_dp) ?: 0 }

        init {
            initView(itemView)
        }

        override fun initView(itemView: View?) {
            title = itemView?.findViewById(R.id.followCommonTitle)
            count = itemView?.findViewById(R.id.followCommonCount)

            itemView?.let {
                if (!isOff) {
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, end * 8)
                } else {
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, end)
                }
            }

            // Title text and padding both depend only on isOff, so they are set once at
            // construction and not on each bind.
            title?.text = FollowListTitle.getFollowPeopleStr(isOff)
        }

        override fun setDatas(data: LiveListModel) {
            // Only the count changes per bind; onlineTotal is wrapped in full-width parentheses by
            // StringUtils.format.
            count?.text = StringUtils.format("（%s）", data.onlineTotal)
        }
    }

    /**
     * Empty-state row: isLiveEmpty picks the message from FollowListTitle.getFollowRoomStr, and
     * the image is always error_empty.
     */
    class FollowEmptyHolder(itemView: View?, manager: PageManager?, var isLiveEmpty: Boolean) : RecyclerHolder<LiveListModel>(manager, itemView) {

        private var text: TextView? = null
        private var ivImage: ImageView? = null

        init {
            initView(itemView)
        }

        override fun initView(itemView: View?) {
            text = itemView?.findViewById(R.id.txtDes)
            ivImage = itemView?.findViewById(R.id.ivImage)
            text?.text = FollowListTitle.getFollowRoomStr(isLiveEmpty)
            ivImage?.setImageResource(R.mipmap.error_empty)
        }
    }

    /**
     * 关注用户下播列表
     */
    class FollowUserOffHolder(itemView: View?, manager: PageManager?) : RecyclerHolder<LiveListModel>(manager, itemView), View.OnClickListener {

        private var layoutNotice: View? = null
        private var txtRoomTitle: TextView? = null //直播间标题
        private var txtRoomNotice: TextView? = null //直播间公告
        private var ivPhoto: PPImageView? = null       //直播间封面
        private var ivNoticeFlag: View? = null //最右侧方向箭头

        init {
            initView(itemView)
        }

        override fun initView(itemView: View?) {
            ivPhoto = itemView?.findViewById(R.id.ivPhoto)
            ivNoticeFlag = itemView?.findViewById(R.id.ivNoticeFlag)
            layoutNotice = itemView?.findViewById(R.id.layoutNotice)
            txtRoomTitle = itemView?.findViewById(R.id.txtRoomTitle)
            txtRoomNotice = itemView?.findViewById(R.id.txtRoomNotice)
            ivNoticeFlag = itemView?.findViewById(R.id.ivNoticeFlag)

            if (DeviceUtils.isRtl()) {
                // In right-to-left layouts the arrow is mirrored by a 180 degree rotation around
                // the Y axis.
                ivNoticeFlag?.rotationY = 180f
            }

            // The holder handles clicks on the whole row itself; onClick relies on the tag that
            // setDatas sets.
            itemView?.setOnClickListener(this)
        }

        override fun setDatas(data: LiveListModel) {
            // The tag is replaced on every bind, so a recycled row always posts the model it
            // currently shows.
            itemView?.tag = data

            // When liveCoverUrl is null or empty (TextUtils.isEmpty treats both alike), the image
            // falls back to the avatar URL passed through ImageUrlUtils.withSuffix.
            if (!TextUtils.isEmpty(data.liveCoverUrl)) {
                ivPhoto?.setImageURI(data.liveCoverUrl)
            } else {
                ivPhoto?.setImageURI(ImageUrlUtils.withSuffix(data.avatar, "_100_100"))
            }

            if (!TextUtils.isEmpty(data.liveMsg)) {
                layoutNotice?.visibility = View.VISIBLE
                txtRoomNotice?.text = data.liveMsg
            } else {
                // GONE removes the notice block from layout, so the row collapses when there is no
                // message.
                layoutNotice?.visibility = View.GONE
            }

            txtRoomTitle?.text = data.roomTitle

            if (TextUtils.isEmpty(data.roomTitle)) {
                // INVISIBLE, not GONE, keeps the arrow's space, so the row's layout does not shift
                // when the title is empty.
                ivNoticeFlag?.visibility = View.INVISIBLE
            } else {
                ivNoticeFlag?.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {
            try {
                // The type check skips a view whose tag is not a model, such as one that was never
                // bound. The catch logs any failure while posting the event.
                if (v?.tag is LiveListModel) {
                    val model = v.tag as LiveListModel
                    EventBusUtils.post(FollowRoomInfoEvent(model))
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Row type codes matched in getViewHolder against LiveListModel.viewType. The fallback value 0
     * from getItemViewType is not among them, so rows without a type use the common holder.
     */
    companion object {
        const val FOLLOW_ROOM_TITLE = 20
        const val FOLLOW_ROOM_EMPTY = 21
        const val FOLLOW_ROOM_ITEM = 22
        const val FOLLOW_ROOM_USER_TITLE = 23
        const val FOLLOW_ROOM_USER_ITEM = 24
        const val FOLLOW_ROOM_RECOMMEND_TITLE = 25
        const val FOLLOW_ROOM_LIVE_EMPTY = 26
    }
}
