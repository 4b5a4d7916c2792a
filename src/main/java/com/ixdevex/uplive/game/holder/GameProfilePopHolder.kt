/*
 * Shows another user's profile in a game room as a bottom popup: avatar, name, gender, grade, VIP
 * tags, location, ID, level and experience, and win statistics, with buttons to follow, send a
 * gift or open a farm page. Data arrives through onProfileNewResponse or showPop, which store the
 * ProfileModel, inflate the popup once through initPopViewIfNeed, refresh the views and then show
 * the window. Follow results come back through onFollowSuccess and cancelAtttionSuccess, which
 * update the stored followType and the button and pass the same state to the gift window. Room
 * changes, landscape rotation and orientation changes all close the popup, and dismiss clears the
 * identity fields before closing.
 */
package com.ixdevex.uplive.game.holder

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.custom.ProfileGameItemInterface
import com.ixdevex.uplive.game.GameSharkManager
import com.ixdevex.uplive.game.gift.GameSendGiftWindow
import com.ixdevex.uplive.live.model.FollowRequest
import com.ixdevex.uplive.live.model.ProfileResponse
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.utils.ClassInterfaceLoader
import com.ixdevex.uplive.utils.KeyboardUtils
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.ixdevex.uplive.widget.VipGradeTagView
import unnamed.Analytics
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.DoubleClickUtils
import unnamed.FeatureFlags
import unnamed.GradeView
import unnamed.ImageUrlUtils
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.OfficialAuthView
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.UserInfoUtils
import unnamed.VipCoverView
import unnamed.DebugConfig

open class GameProfilePopHolder(manager: PageManager) : BaseLiveHolder(manager), View.OnClickListener {

    /**
     * Room id given to the gift window when the manager is not a GameSharkManager; it is only
     * changed through setNowRoomId.
     */
    private var nowRoomId: Long = 0L //游戏房间 id
    private val TAG = "GameProfilePopHolder"
    private var ivPhoto: PPImageView? = null
    private var tag: Any? = null
    private var txtProfileUpNum: TextView? = null
    /**
     * Profile being shown. Update methods return early or guard when it is null, and it is kept
     * after dismiss, so follow callbacks can still match its uid.
     */
    private var profileModel: ProfileModel? = null
    /**
     * Last valid response; release clears it.
     */
    private var response: ProfileResponse? = null
    private var followBtn: ImageView? = null
    private var followLayout: View? = null
    private var followTxt: TextView? = null
    private var levelTv: TextView? = null
    private var levelTv2: TextView? = null
    private var levelDesTv: TextView? = null
    private var levelProgress: ProgressBar? = null
    private var winsProgress: ProgressBar? = null
    private var winRateProgress: ProgressBar? = null
    private var tvName: TextView? = null //名字
    private var sdvSex: ImageView? = null//性别
    private var gradeView: GradeView? = null//等级
    private var vipGradeTagView: VipGradeTagView? = null//vip的标签
    private var tvLocation: TextView? = null//定位
    private var officialAuthView: OfficialAuthView? = null//认证图标
    private var vipCoverView: VipCoverView? = null
    private var tvLevelDetail: TextView? = null
    private var tvWinRateDetail: TextView? = null
    private var tvWinCount: TextView? = null
    private var viewFarm: View? = null
    private var llProBottom: View? = null
    private var btnSendGift: View? = null
    private var llGamesInfo: ViewGroup? = null
    private var gameProfileScrollView: NestedScrollView? = null
    /**
     * Inflated layout. initPopViewIfNeed creates it together with popupWindow once, and every
     * later showing reuses it.
     */
    private var contentView: View? = null
    private var popupWindow: PopupWindow? = null
    private var showAudiencePopAfterDismiss = false
    /**
     * Gift window owned by this holder; setFollowType sends every follow change to it as well, so
     * both show the same follow state.
     */
    private val gameSendGiftWindow = GameSendGiftWindow(manager, 0)
    /**
     * Set on any click inside the popup and cleared by the dismiss listener.
     */
    private var hasClickView = false//是否点击了布局中的view
    private var isGuestClickSingleTalk: Boolean = false//游客点击单聊
    private var isGuestClickReply: Boolean = false//游客点击reply

    /**
     * Clears the guest flags and the stored response only; profileModel and all bound views are
     * kept.
     */
    override fun release() {
        super.release()
        isGuestClickSingleTalk = false
        isGuestClickReply = false
        response = null
    }

    /**
     * 横屏时关闭弹窗
     */
    override fun onLandscape() {
        super.onLandscape()
        dismiss()
    }

    /**
     * 初始化弹窗中的各个 view
     */
    private fun initProfileView(view: View) {
        // Binds every view reference once, right after contentView is inflated; updateView later
        // dereferences most of them with !!, so it must not run before this.
        ivPhoto = view!!.findViewById(R.id.ivPhoto)
        tvName = view.findViewById(R.id.tvName)
        sdvSex = view.findViewById(R.id.sdvSex)
        gradeView = GradeView(view)
        vipGradeTagView = view.findViewById(R.id.vgtv_profile_vip)
        tvLocation = view.findViewById(R.id.tvLocation)
        txtProfileUpNum = view.findViewById(R.id.txtProfileUpNum)
        llProBottom = view.findViewById(R.id.llProBottom)
        followBtn = view.findViewById(R.id.followBtn)
        followTxt = view.findViewById(R.id.followTxt)
        followLayout = view.findViewById(R.id.followLayout)
        levelTv2 = view.findViewById(R.id.levelTv2)
        levelTv = view.findViewById(R.id.levelTv)
        levelDesTv = view.findViewById(R.id.levelDesTv)
        tvLevelDetail = view.findViewById(R.id.levelExpTv)
        levelProgress = view.findViewById(R.id.levelProgress)
        tvWinRateDetail = view.findViewById(R.id.winRateTv)
        tvWinCount = view.findViewById(R.id.winsTv)
        winsProgress = view.findViewById(R.id.winsProgress)
        winRateProgress = view.findViewById(R.id.winRateProgress)
        btnSendGift = view.findViewById(R.id.btnSendGift)
        officialAuthView = OfficialAuthView(view)
        vipCoverView = VipCoverView(view)
        viewFarm = view.findViewById(R.id.viewFarm)
        llGamesInfo = view.findViewById(R.id.llGamesInfo)
        gameProfileScrollView = view.findViewById(R.id.gameProfileScrollView)
        // The farm listener is attached even when the setting below hides the view.
        viewFarm?.setOnClickListener(this)
        if (!AppSettings.isFarmEnabled()) {
            viewFarm?.visibility = View.GONE
        }
        // The gift button is visible unless the debug flag disables it, and this is decided only
        // once, at inflation.
        if (DebugConfig.isSendGiftDisabled()) {
            btnSendGift?.visibility = View.GONE
        } else {
            btnSendGift?.visibility = View.VISIBLE
        }
        ivPhoto?.setOnClickListener(this)
        followBtn?.setOnClickListener(this)
        followLayout?.setOnClickListener(this)
        btnSendGift?.setOnClickListener(this)
        // Long-pressing the ID copies upliveCode to the clipboard; returning true consumes the
        // press so no click follows.
        txtProfileUpNum?.setOnLongClickListener(View.OnLongClickListener {
            if (profileModel != null) {
                FeatureFlags.copyToClipboard(getManager(), profileModel!!.upliveCode)
                getManager().showToastSys(R.string.copy_success)
            }
            true
        })
        // Tapping the background area of the layout closes the popup.
        contentView?.findViewById<View>(R.id.liveUserProfileViewBg)?.setOnClickListener({
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
        })
        // The window is built only after every listener is attached, so one window wraps the fully
        // wired contentView.
        popupWindow = PopupWindowUtils.buildPopWithAni(contentView, -1, -2)
        // Clears the per-showing flags so the next showing starts fresh.
        popupWindow?.setOnDismissListener {
            showAudiencePopAfterDismiss = false
            hasClickView = false
        }
    }

    private fun isVip(label: String): Boolean {
        return (FeatureFlags.getVipLevel(label) != 0)
    }

    /**
     * Scans labels in order and returns the level of the first label with a nonzero VIP level, or
     * -1 when the list is empty or has none. For example, if only the second of two labels maps to
     * level 3, the result is 3.
     */
    private fun getVipData(labelList: List<String>?): Int {
        var vipLevel = -1
        if (ListUtils.isNotEmpty(labelList)) {
            for (label in labelList!!) {
                if (label == null) continue
                if (isVip(label)) {
                    vipLevel = FeatureFlags.getVipLevel(label)
                    break
                }
            }
        }
        return vipLevel
    }

    /**
     * 是否正在与该用户 pk
     * */
    private fun isPkWithAuthor(): Boolean {
        // True only while a PK is running and its partner uid equals the shown user's uid; isPking
        // and pkSession come from the base holder.
        return isPking && pkSession != null && (this.profileModel) != null && pkSession!!.pkWithUid == this.profileModel!!.uidLong
    }

    /**
     * 设置 view 是否可用，不可用时半透明显示
     * */
    private fun setViewEnable(v: View?, enable: Boolean) {
        // The view must not be null; a disabled view is drawn at 30% opacity.
        v!!.isEnabled = enable
        v.alpha = if (!enable) 0.3f else 1f
    }

    /**
     * 设置关注状态
     */
    private fun setFollowType(uid: Long, followType: Int) {
        //更新游戏窗口对该用户的关注状态
        gameSendGiftWindow.updateFollowType(uid, followType)
        // The gift window is updated even when no profile is shown. The stored followType changes
        // only when the uid matches, but the button is refreshed either way.
        if (profileModel == null) return
        if (uid == profileModel!!.uidLong) {
            profileModel!!.followType = followType
        }
        updateAttentionText()
    }

    /**
     * 更新关注按钮状态
     */
    private fun updateAttentionText() //关注主播字段处理
    {
        // Inflates the popup on demand, so calling this before any showing is allowed.
        if (contentView == null) {
            initPopViewIfNeed()
        }
        followBtn?.visibility = View.VISIBLE

        // followType 1 or 3 counts as followed. Any other value, or no profile, shows the follow
        // button; for example, the 2 set after unfollowing leads here.
        if (profileModel == null || (profileModel!!.followType != 1 && profileModel!!.followType != 3)) { //显示关注按钮
            followBtn?.setImageResource(R.mipmap.live_profile_pop_follow_add)
            followTxt?.setText(R.string.live_attention)
            followTxt?.setTextColor(manager.getColor(R.color.white))
            followLayout?.setBackgroundColor(manager.getColor(R.color.colorPrimaryDark))
        } else { //显示已关注按钮
            // When the shown user is the room's author, the followed state shows the guard icon;
            // for anyone else the icon is hidden and only the text and background change.
            if (profileModel != null && profileModel!!.uidLong == this.authorUid) {
                followBtn?.setImageResource(R.mipmap.live_profile_pop_guard)
            } else {
                followBtn?.visibility = View.GONE
                followBtn?.setImageResource(R.mipmap.live_profile_pop_followed)
            }
            followTxt?.setText(R.string.live_have_attention)
            followTxt?.setTextColor(manager.getColor(R.color.white))
            followLayout?.setBackgroundColor(manager.getColor(R.color.game_send_gift_sendbg))
        }
    }

    /**
     * 更新底部按钮，查看自己的资料时隐藏
     */
    private fun updateBottomBtns() {
        if (profileModel == null) return
        // Viewing your own profile hides the bottom action bar.
        if (UserInfoUtils.getUid() == profileModel!!.uidLong) {
            llProBottom?.visibility = View.GONE
        } else {
            llProBottom?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新视图
     */
    private fun updateView() {
        // Needs initPopViewIfNeed to have run first, because the views below are dereferenced with
        // !!.
        if (profileModel == null) {
            return
        }
        // The game list is rebuilt in a posted task. Clearing it first stops items from stacking
        // up across showings, and if no ProfileGameItemInterface is loaded, nothing is added.
        llGamesInfo?.let { gamesInfo ->
            manager.post {
                gamesInfo.removeAllViews()
                val gameItemInterface = ClassInterfaceLoader.getInterface(ProfileGameItemInterface::class.java) as ProfileGameItemInterface?
                gameItemInterface?.addGameItem(manager.context, profileModel?.sharkGameReports, gamesInfo)
            }
        }

        //头像
        if (!TextUtils.isEmpty(profileModel!!.avatar)) {
            // Loads a resized avatar URL with the "_300_300" suffix; an empty avatar leaves the
            // previous image in place.
            ivPhoto!!.setImageURI(Uri.parse(ImageUrlUtils.resize(profileModel!!.avatar!!, "_300_300")))
        }
        tvName!!.text = profileModel!!.username
        sdvSex!!.visibility = View.VISIBLE
        // Gender 2 shows the woman icon; every other value shows the man icon.
        sdvSex!!.setBackgroundResource(if (profileModel!!.gender != 2) R.mipmap.live_sex_man else R.mipmap.live_sex_woman)

        //等级
        gradeView!!.setGrade(profileModel!!.grade)
        var vipLevel: Int
        try {
            // The VIP level is 0 when the label list is null, -1 when the list has no VIP label,
            // and otherwise the first VIP label's level. Any exception in this block is only
            // logged, so the rest of the view still updates.
            vipLevel = if (profileModel != null && profileModel!!.labelList != null) {
                //获取vip信息
                getVipData(profileModel!!.labelList)
            } else {
                0
            }
            val isMvp: Int = if (profileModel != null) profileModel!!.memberShip else 0
            val gvp: Int = if (profileModel != null) profileModel!!.gvpMember else 0
            Logger.d("LiveUserProfile", "vip = $vipLevel, mvp $isMvp, gvp = $gvp")
            vipGradeTagView?.showLabel(vipLevel, isMvp, gvp)
            officialAuthView?.setAuth(if (profileModel != null) profileModel!!.officialAuth.toLong() else 0L, R.dimen.official_width, R.dimen.official_width)
            vipCoverView!!.showCover(vipLevel, isMvp, profileModel?.fixedAvatarFrameInfo, gvp)
        } catch (e: Exception) {
            Logger.e(e)
        }

        //刷新定位
        refreshLocation()

        // The ID row is hidden when upliveCode is empty.
        if (!TextUtils.isEmpty(profileModel!!.upliveCode)) {
            txtProfileUpNum!!.visibility = View.VISIBLE
            val uplive = manager.getString(R.string.up_no) + " : " + profileModel!!.upliveCode
            txtProfileUpNum!!.text = uplive
        } else {
            txtProfileUpNum!!.visibility = View.GONE
        }

        updateAttentionText()
        Logger.d(TAG, "updateView profile Model $profileModel")
        // For your own profile, levelTv2 is shown with experience progress from the local profile;
        // for others, only levelTv with the grade is shown.
        if (profileModel!!.uid == UserInfoUtils.getUid()) {
            levelTv!!.visibility = View.GONE
            levelTv2!!.visibility = View.VISIBLE
            levelTv2!!.text = StringUtils.format("Lv.%1\$s", profileModel!!.grade)
            val cgi = UserInfoUtils.getProfile()
            if (cgi != null) {
                levelDesTv!!.visibility = View.VISIBLE
                levelProgress!!.visibility = View.VISIBLE
                tvLevelDetail!!.visibility = View.VISIBLE
                // Progress inside the current level is (exp - currentExp) over (nextExp -
                // currentExp). With exp 150, currentExp 100 and nextExp 300 this gives "50/" and
                // "200", shown as "50/200 Exp".
                var currentExpStr = NetworkUtils2.formatNumber((cgi.getExp() - cgi.getCurrentExp())) + "/"
                val nextExpStr = NetworkUtils2.formatNumber((cgi.getNextExp() - cgi.getCurrentExp()))

                val inArabic = ListUtils.isRtl(manager.context)

                var levelDes = "%1\$s%2\$s %3\$s"
                // In right-to-left layouts the slash moves to the front of the current value and
                // the arguments swap, so the same numbers format as "200/50 Exp".
                if (inArabic) {
                    currentExpStr = "/" + NetworkUtils2.formatNumber((cgi.getExp() - cgi.getCurrentExp()))
                    levelDes = "%2\$s%1\$s %3\$s"
                }
                tvLevelDetail!!.text = StringUtils.format(levelDes, currentExpStr, nextExpStr, "Exp")
                // The bar is set only when a gameReport exists. Integer percent of the same range:
                // 50*100/200 gives 25. When exp is already past nextExp, diffExp is negative and
                // the bar shows 100.
                if (profileModel!!.gameReport != null) {
                    val diffExp = cgi.getNextExp() - cgi.getExp()
                    Logger.i("下次升级所需要的exp=$diffExp")
                    var perCent = if (diffExp >= 0) ((cgi.getExp() - cgi.getCurrentExp()) * 100 / (cgi.getNextExp() - cgi.getCurrentExp())).toInt() else 100
                    levelProgress!!.progress = perCent
                }

            } else {
                levelDesTv!!.visibility = View.GONE
                tvLevelDetail!!.visibility = View.GONE
                levelProgress!!.visibility = View.GONE
            }
        } else {
            levelTv!!.visibility = View.VISIBLE
            levelTv2!!.visibility = View.GONE
            levelDesTv!!.visibility = View.GONE
            tvLevelDetail!!.visibility = View.GONE
            levelProgress!!.visibility = View.GONE
            levelTv!!.text = StringUtils.format("Lv.%1\$s", profileModel!!.grade)
        }

        // Win stats are always shown, falling back to "0.0%" and "0 of 0" when there is no report
        // or the rate is empty.
        tvWinRateDetail?.visibility = View.VISIBLE
        tvWinCount?.visibility = View.VISIBLE
        val gameReport = profileModel?.gameReport
        if (gameReport != null) {
            val winRate = profileModel!!.gameReport.winRate
            if (winRate.isNotEmpty()) {
                tvWinRateDetail?.text = profileModel!!.gameReport.winRate
            } else {
                tvWinRateDetail?.text = "0.0%"
            }
            // Shown as wins out of games played, for example "7 of 10".
            tvWinCount?.text = "${profileModel!!.gameReport.wins} of ${profileModel!!.gameReport.gameNumber}"
        } else {
            tvWinRateDetail?.text = "0.0%"
            tvWinCount?.text = "0 of 0"
        }

    }

    /**
     * Null or invalid responses are ignored; a valid one is stored and then shown.
     */
    fun onProfileNewResponse(response: ProfileResponse?) {
        if (response == null || !response.isValid()) {
            return
        }
        this.response = response
        showPop(response.profileModel)
    }

    /**
     * 刷新位置
     * */
    fun refreshLocation() {
        // Location shows when there are no settings or locationShowSwitch is 0; any other value
        // shows the default text with the app name. Errors are only logged, which leaves the
        // previous text in place.
        try {
            Logger.d(TAG, "refreshLocation setting " + profileModel!!.setting)
            val pss: ProfileSettingsModel? = profileModel!!.profileSettingsModel
            val status = if (pss != null) pss.locationShowSwitch else 0
            if (status == 0) {
                Logger.d(TAG, "refreshLocation switchStatus = 0 显示定位")
                tvLocation!!.text = NetworkUtils2.formatLocation(manager.context, profileModel!!.location, profileModel!!.countryCode)
            } else {
                Logger.d(TAG, "refreshLocation setting " + profileModel!!.setting)
                tvLocation!!.text = StringUtils.format(manager.getString(R.string.location_default), manager.getString(R.string.app_name_upper))
            }
        } catch (e: Exception) {
            Logger.d(TAG, "refreshLocation error " + e.message)
        }

    }

    /**
     * 重置弹窗内容
     */
    fun resetView() {
        // Blanks the identity fields so the next user's popup does not briefly show the last
        // user's data; dismiss calls this before closing.
        try {
            ivPhoto?.setImageURI(Uri.parse("res:///2131624233"))
            tvName?.text = ""
            sdvSex?.visibility = View.INVISIBLE
            gradeView?.setVisibility(View.INVISIBLE)
            vipGradeTagView?.visibility = View.GONE
            tvLocation?.text = ""
            txtProfileUpNum?.text = ""
        } catch (e: Exception) {
            Logger.e(e)
        }

    }

    /**
     * A room change closes the popup first, then clears the holder's stored state.
     */
    override fun onLiveHouseRoomChange() {
        super.onLiveHouseRoomChange()
        dismiss()
        release()
    }

    /**
     * 关注成功
     * @param uid
     */
    fun onFollowSuccess(uid: Long) {
        // The block-removal toast checks the old followType 4 before setFollowType below
        // overwrites it with 1, so this order matters.
        if (profileModel == null) {
            return
        }
        if (uid == profileModel!!.uidLong) {
            initPopViewIfNeed()
            if (profileModel!!.followType == 4) {
                manager.showToastShort(R.string.focus_success_remove_block)
            }
        }
        setFollowType(uid, 1)
    }

    /**
     * 取消关注成功
     * @param uid
     */
    fun cancelAtttionSuccess(uid: Long) {
        // Stores 2, which updateAttentionText treats as not followed.
        setFollowType(uid, 2)
    }

    /**
     * 初始化弹窗
     */
    fun initPopViewIfNeed() {
        // Inflates again if either part is missing; after onDestroy sets popupWindow to null, the
        // next call rebuilds and rebinds everything.
        if (contentView == null || popupWindow == null) {
            contentView = View.inflate(manager.context, R.layout.game_user_profile_pop, null)
            initProfileView(contentView!!)
        }
    }

    /**
     * 显示弹窗
     */
    fun showPop(profileModel: ProfileModel?) {
        // A null model is ignored, and the previously stored profile stays.
        profileModel ?: return
        try {
            // Order matters: store the model, make sure the views exist, then fill them, and only
            // then show the window.
            this.profileModel = profileModel
            initPopViewIfNeed()
            updateBottomBtns()
            updateView()

            // Showing is skipped while the activity is finishing, but the views are still updated.
            if (!manager.getContext().isFinishing) {
                popupWindow!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                KeyboardUtils.hideSoftInput(manager.getContext())
            }
            //滚动到顶部
            gameProfileScrollView?.post { gameProfileScrollView?.fullScroll(View.FOCUS_UP) }
            Analytics.onEvent("chatroom_userpage_shown")
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onClick(v: View) {
        // Set before dispatch, for every view that routes its clicks here.
        hasClickView = true
        try {
            when (v.id) {
                R.id.ivPhoto //打开个人主页
                -> {
                    if (profileModel == null) {
                        return
                    }
                    Analytics.onEvent("chatroom_userpage_page_click")
                    LinkOpener.openUserPage(manager.context, profileModel!!.uidLong, 1, 0)
                    dismiss()
                }
                R.id.followBtn, R.id.followLayout//关注或取消关注
                -> {
                    if (profileModel == null) {
                        return
                    }
                    attentionOrCancel()
                }
                R.id.btnSendGift// 赠送礼物
                -> {
                    // Closes the profile popup before opening the gift window. The room id comes
                    // from GameSharkManager when the manager is one, and from nowRoomId otherwise.
                    if (this.profileModel == null) return
                    if (popupWindow?.isShowing == true) {
                        popupWindow?.dismiss()
                    }
                    if (manager is GameSharkManager) {
                        val gameSharkManager = manager as GameSharkManager
                        val uid = profileModel?.uid
                        if (uid != null) {
                            gameSendGiftWindow.showGiftWindow(profileModel, uid.toLong(), gameSharkManager.getUid())
                        }
                    } else {
                        val uid = profileModel?.uid
                        if (uid != null) {
                            gameSendGiftWindow.showGiftWindow(profileModel, uid.toLong(), nowRoomId)
                        }
                    }
                }
                R.id.viewFarm -> {
                    profileModel?.let {
                        // Opens the farm URL built for this uid, then closes the popup whether or
                        // not a profile was present.
                        val uid = it.uid!!
                        val source = AppSettings.getFarmUrl(uid, true)
                        LinkOpener.openUrl(manager.context, source)
                    }
                    dismiss()
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

    }

    /**
     * 关注或取消关注
     */
    private fun attentionOrCancel() {
        if (this.profileModel == null) return
        // Fast repeated taps are dropped, so a double tap cannot send two follow messages.
        if (DoubleClickUtils.isFastDoubleClick(manager.context)) {
            return
        }

        // Uses the same followed test as updateAttentionText: followType 1 or 3 sends message
        // 1020, and anything else sends 1018. Both carry the uid and username to the manager.
        if (profileModel == null || (profileModel!!.followType != 1 && profileModel!!.followType != 3)) { //未关注，关注
            Analytics.onEvent("chatroom_userpage_follow_click")
            manager.sendMessage(manager.obtainMessage(1018, FollowRequest(profileModel!!.uidLong, 0, profileModel!!.username)))

        } else { //取消关注
            manager.sendMessage(manager.obtainMessage(1020, FollowRequest(profileModel!!.uidLong, 0, profileModel!!.username)))

        }
    }

    override fun isPopShow(): Boolean {
        // True only while the window exists and is on screen.
        return popupWindow?.isShowing == true
    }

    fun dismiss() {
        // Does nothing if the popup was never built; otherwise it resets the content and then
        // closes it.
        if (popupWindow != null) {
            resetView()
            popupWindow?.dismiss()
        }
    }

    /**
     * 横竖屏切换
     */
    override fun onOrientationChanged() {
        //横竖屏切换，使弹框消失
        super.onOrientationChanged()
        dismiss()
    }

    /**
     * Closes the window and drops it without resetting the content; a later initPopViewIfNeed call
     * builds a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (popupWindow != null) {
            popupWindow!!.dismiss()
            popupWindow = null
        }
    }

    /**
     * Used only as the fallback room id for the gift window.
     */
    fun setNowRoomId(nowRoomId: Long) {
        this.nowRoomId = nowRoomId
    }

    fun getNowRoomId(): Long {
        return nowRoomId
    }
}
