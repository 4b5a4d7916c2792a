/*
 * Binds the followed-users RecyclerView. It builds a row for each FollowInfoModel from that
 * model's viewType, which can be a banner, a people tab, an empty state, a section title or a user
 * row. Banner rows are bound to the model's liveItem, and every other row goes through the base
 * adapter. A user row shows the avatar, name, gender, a live badge, and either distance or
 * signature. Tapping a live user sends message 10107 with the model to the PageManager; tapping
 * anyone else opens their profile. The shared showDistance flag is refreshed by notifyList before
 * rows are redrawn.
 */
package com.ixdevex.uplive.main.focus

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.common.UIStyle
import com.ixdevex.uplive.main.banner.BannerMainHolder
import com.ixdevex.uplive.main.hot.HotBannerMainHolder
import com.ixdevex.uplive.main.livelistnew.LiveListStyleUtils
import com.ixdevex.uplive.main.model.FollowInfoModel
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.RemoteResourceUtils
import unnamed.DebugConfig
import unnamed.DeviceUtils
import unnamed.ImageUrlUtils
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager

class FollowUserListAdapter(datas: MutableList<FollowInfoModel>?, manager: PageManager?) : RecyclerAdapter<FollowInfoModel>(datas, manager) {
    /**
     * Read once at construction and used only to pick the banner's UI style.
     */
    private var isOccStyle: Boolean = AppSettings.getOccStyleEnabled()

    companion object {
        const val FOLLOW_USER_EMPTY = 20
        const val FOLLOW_USER_RECOMMEND_TITLE = 21
        const val FOLLOW_USER_ITEM = 22
        // Kept in the companion, so one value is shared by every adapter and holder. Only
        // notifyList changes it, and showDistance in the item holder reads it.
        var showDistance: Boolean = true
    }

    private val inflate: LayoutInflater

    init {
        inflate = LayoutInflater.from(manager?.context)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 0 when the list is empty, the position is out of range or the entry is null.
        // getViewHolder sends 0 to the user-row branch.
        var viewType = 0
        if (ListUtils.isNotEmpty(datas) && datas.size > position) {
            viewType = datas[position]?.viewType ?: 0
        }
        return viewType
    }

    override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<*> {
        // The literal types 5 and 59 sit next to the named constants. Any unmatched type,
        // including 0 and FOLLOW_USER_ITEM, gets a FollowUserItemHolder.
        return when (viewType) {
            // banner
            5 -> {
                val view: View = inflate.inflate(R.layout.viewpager_scroll, parent, false)
                // Banner holder created with false, the click event key "e_explore_follow_click",
                // and a style taken from isOccStyle.
                val pager = HotBannerMainHolder(manager, view, false,"e_explore_follow_click",if (isOccStyle)UIStyle.OCCIDENT else UIStyle.DEFAULT)
                pager
            }
            // people tab
            59 -> {
                val view = inflate.inflate(R.layout.include_focus_home_people_tab, parent, false)
                FocusLivingHomePeopleTabHolder(manager, view, FocusLivingHomePeopleTabHolder.SELECTED_TYPE.ON_LINE)
            }
            FOLLOW_USER_EMPTY -> {
                FollowUserEmptyHolder(inflate.inflate(R.layout.common_error_follow_list, parent, false), manager)
            }
            FOLLOW_USER_RECOMMEND_TITLE -> {
                FollowUserRecommendTitleHolder(inflate.inflate(R.layout.item_follow_title, parent, false), manager)
            }
            else -> {
                FollowUserItemHolder(inflate.inflate(R.layout.item_follow_user_list, parent, false), manager)
            }
        }
    }

    fun notifyList() {
        try {
            // The flag is updated before notifyDataSetChanged, so rows bound during the redraw see
            // the new setting. If the check throws, the exception is logged and the redraw is
            // skipped.
            showDistance = NetworkUtils2.isShowDistanceEnabled(manager.context)
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerHolder<*>, position: Int) {
        if (viewHolder is BannerMainHolder) {
            // liveItem must be non-null for banner rows, or the !! throws during binding.
            viewHolder.setDatas(datas[position].liveItem!!)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    class FollowUserRecommendTitleHolder(itemView: View?, manager: PageManager?) : RecyclerHolder<FollowInfoModel>(manager, itemView) {

        private var title: TextView? = null

        init {
            initView(itemView)
        }

        override fun initView(view: View?) {
            title = view?.findViewById(R.id.followCommonTitle)
            // The title is fixed when the holder is created, so binding data leaves it unchanged.
            title?.setText(R.string.uplive_privacyset1_965)
        }

    }


    class FollowUserEmptyHolder(itemView: View?, manager: PageManager?) : RecyclerHolder<FollowInfoModel>(manager, itemView) {
        private var text: TextView? = null
        private var ivImage: ImageView? = null

        init {
            initView(itemView)
        }

        override fun initView(view: View?) {
            text = view?.findViewById(R.id.txtDes)
            ivImage = view?.findViewById(R.id.ivImage)
            // Picture and text are chosen once, at creation, by whether fan mode is on.
            if(DebugConfig.isFanMode()){
                ivImage?.setImageResource(R.mipmap.error_empty_fans)
                text?.setText(R.string.uplive_voiceroom_label_3_790)
            }else{
                ivImage?.setImageResource(R.mipmap.empty_anchor)
                text?.setText(R.string.uplive_voiceroom_label_4_790)
            }
        }
    }

    class FollowUserItemHolder(itemView: View?, manager: PageManager?) : RecyclerHolder<FollowInfoModel>(manager, itemView), View.OnClickListener {
        private var ivPhoto: PPImageView? = null
        private var ivLiveFlag: PPImageView? = null
        private var txtUserName: TextView? = null
        private var ivGender: ImageView? = null
        private var txtDistance: TextView? = null
        private var divider: View? = null

        init {
            initView(itemView)
        }

        override fun initView(view: View?) {
            // Uses the list-divider dimension as the row's bottom padding to space the rows.
            val view_h = PixelUtils.getDimensionPixelSize(manager.context, LiveListStyleUtils.getLiveListDivider())
            view?.setPadding(view.paddingLeft,view.paddingTop,view.paddingRight,
                    view_h)

            ivPhoto = view?.findViewById(R.id.ivPhoto)
            ivLiveFlag = view?.findViewById(R.id.ivLiveFlag)
            txtUserName = view?.findViewById(R.id.txtUserName)
            ivGender = view?.findViewById(R.id.ivGender)
            txtDistance = view?.findViewById(R.id.txtDistance)
            divider = view?.findViewById(R.id.divider)

            // The photo and the whole row share onClick, which reads the model from the tag set in
            // setDatas.
            ivPhoto?.setOnClickListener(this)
            view?.setOnClickListener(this)
        }

        override fun setDatas(data: FollowInfoModel) {
            try {
                // Both views carry the model so onClick can recover it from whichever view was
                // tapped.
                itemView?.tag = data
                ivPhoto?.tag = data

                // The avatar URL is passed through appendSuffix with "_100_100" before loading. A
                // null avatar is passed through unchanged in meaning.
                var avatar: String? = ImageUrlUtils.appendSuffix(data.info?.avatar, "_100_100")
                ivPhoto?.setImageURI(avatar)
                txtUserName?.text = data.info?.username

                // In Haya style the distance field shows the signature, or a default text when the
                // signature is empty or missing.
                if (DebugConfig.isHayaStyle()) {
                    var signature = data.info?.signature ?: ""
                    if (TextUtils.isEmpty(signature)) {
                        txtDistance?.text = manager.getString(R.string.sign_default_other)
                    } else {
                        txtDistance?.text = signature
                    }
                } else {
                    showDistance(data.info?.distance, txtDistance)
                }

                txtUserName?.setTextColor(manager.getColor(R.color.txt_black_3_white))
                if (DebugConfig.isWhiteText()) {
                    txtDistance?.setTextColor(Color.WHITE)
                }
                // A positive roomId marks the user as live. Missing info gives 0, which means not
                // live.
                val roomId = data.info?.roomId ?: 0L
                if (roomId > 0) {
                    divider?.visibility = View.VISIBLE
                    // The badge is set up only when it is not already showing, so a recycled live
                    // row keeps its running animation.
                    if (ivLiveFlag?.visibility != View.VISIBLE) {
                        ivLiveFlag?.visibility = View.VISIBLE
                        if (DebugConfig.isHayaStyle()) {
                            if (ListUtils.isArTheme(manager.context)) {
                                ivLiveFlag?.setAutoPlayUrl(RemoteResourceUtils.FOLLOWED_USER_IN_LIVING_AR_BG_HAYA)
                            } else {
                                ivLiveFlag?.setAutoPlayUrl(RemoteResourceUtils.FOLLOWED_USER_IN_LIVING_BG_HAYA)
                            }
                        } else {
                            if (DeviceUtils.isRtl()) {
                                ivLiveFlag?.rotationY = 180f
                            }
                            ivLiveFlag?.setAutoPlayUrl(RemoteResourceUtils.FOLLOWED_USER_IN_LIVING_BG_UPLIVE)
                        }
                    }
                } else {
                    // Not live: the badge and divider are hidden. The white name colour applies
                    // only here; live rows keep the colour set above.
                    divider?.visibility = View.GONE
                    ivLiveFlag?.visibility = View.GONE
                    if (DebugConfig.isWhiteText()) {
                        txtUserName?.setTextColor(Color.WHITE)
                    }
                }

                // Any gender value other than 2, including missing info, gets the female icon.
                if (data.info?.gender == 2) {//男
                    ivGender?.setImageResource(R.mipmap.haya_gender_male)
                } else {
                    ivGender?.setImageResource(R.mipmap.haya_gender_female)
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

        override fun onClick(v: View?) {

            // Taps whose tag is not a FollowInfoModel, or whose model has null info, do nothing.
            val tag = v?.tag
            if (tag is FollowInfoModel) {
                var info = tag.info
                if (null != info) {
                    if (info.roomId > 0) {
                        manager.sendMessage(manager.obtainMessage(10107, tag))
                    } else {
                        LinkOpener.openUserProfile(manager.context, info.uid)
                    }
                }
            }
        }

        private fun showDistance(distance: String?, txtDistance: TextView?) {
            // An empty distance or a false showDistance blanks the field and makes it INVISIBLE,
            // so the row keeps its layout space. Otherwise "3.2" becomes "3.2km", "1km" is shown
            // as is, and the exact value "locationShowSwitchOff" shows the distance-unknown text.
            if (!TextUtils.isEmpty(distance) && showDistance) {
                if (distance == "locationShowSwitchOff") {
                    txtDistance?.setText(R.string.distance_unknown)
                } else {
                    if (distance?.contains("km") == true) {
                        txtDistance?.text = distance
                    } else {
                        txtDistance?.text = "$distance" + "km"
                    }
                }
                txtDistance?.visibility = View.VISIBLE
            } else {
                txtDistance?.text = ""
                txtDistance?.visibility = View.INVISIBLE
            }
        }

    }
}
