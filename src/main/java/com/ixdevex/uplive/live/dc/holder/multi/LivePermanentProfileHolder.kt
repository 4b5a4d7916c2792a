/*
 * Manages two popups for a permanent live room: a read-only room info popup and an edit popup for
 * its title, notice and avatar. Public callbacks take in server responses and event-bus events
 * (room model, follow state, modify result, review status, crop and edit events). Each one updates
 * the cached PermanentRoomModel or follow state, then refreshes whichever popup is showing. Title
 * and notice edits arrive as LiveRoomProfileEditModel events, and the avatar arrives through a
 * crop event that starts an upload; all three are only staged in temp fields until saveRoomProfile
 * sends message 4503. Dismissing the edit popup clears the staged values, so a save has to happen
 * while it is open.
 */
package com.ixdevex.uplive.live.dc.holder.multi

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.router.Router
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveRoomProfileEditModel
import com.ixdevex.uplive.live.model.PermanentModifyResponse
import com.ixdevex.uplive.live.model.PermanentRoomFollowCancelResponse
import com.ixdevex.uplive.live.model.PermanentRoomFollowResponse
import com.ixdevex.uplive.live.model.PermanentRoomTypeResponse
import com.ixdevex.uplive.live.model.event.CropSuccessEvent
import com.ixdevex.uplive.model.json.Config
import com.ixdevex.uplive.model.json.PermanentRoomModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.Uploader
import com.ixdevex.uplive.widget.FocusTextView
import com.ixdevex.uplive.widget.PopupWindowUtils
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountUtils
import unnamed.JsonParams
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.EventSubscriber
import unnamed.FeatureFlags
import unnamed.ImageUrlUtils
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.StringUtils

class LivePermanentProfileHolder(manager: PageManager) : BaseLiveHolder(manager) {
    private val TAG = "LivePermanentProfileHolder"
    /**
     * Info popup, built on the first showRoomProfilePop call and then reused, so that first call's
     * background argument fixes its layout and height for the holder's lifetime.
     */
    private var roomProfilePop: PopupWindow? = null
    /**
     * Edit popup, built lazily by showRoomProfileSettingPop and reused; its dismiss listener wipes
     * all staged temp values.
     */
    private var roomProfileSettingPop: PopupWindow? = null
    /**
     * True from the start of uploadRoomAvatar until its upload callback runs, whatever the
     * outcome.
     */
    private var isUploadingAvatar = false
    /**
     * Cached room data shared by both popups and mutated in place by the modify and review
     * callbacks. While it is null, saveRoomProfile does nothing and showRoomProfilePop binds no
     * room fields.
     */
    private var permanentRoomInfo: PermanentRoomModel? = null
    /**
     * Last successful follow-state response; followType 1 is drawn as followed, and anything else
     * or null as not followed. The follow and cancel callbacks only flip followType on this
     * object, so they change nothing until a type response has been stored.
     */
    var permanentRoomTypeResponse: PermanentRoomTypeResponse? = null
    /**
     * When true, avatar URLs get the "_300_300" size suffix through ImageUrlUtils.appendSize
     * before loading; when false the stored URL is loaded unchanged.
     */
    var createImage:Boolean=true
    /**
     * Staged edits: title and notice come from the edit event and the avatar URL from the upload
     * callback. They are read by saveRoomProfile and cleared on dismiss.
     */
    private var tempTitle: String? = null
    private var tempNotice: String? = null
    private var tempAvatarUrl: String? = null

    /**
     * Runs from the edit popup's dismiss listener, so closing the editor by any route throws away
     * unsaved staged edits.
     */
    private fun clearTempData(){
        tempTitle = null
        tempNotice = null
        tempAvatarUrl = null
    }

    /**
     * 弹窗消失
     */
    private fun dismissPop(pop: PopupWindow?) {
        // Skips the call when the activity is finishing or the popup is absent or hidden; an
        // exception from dismiss is only logged.
        try {
            if (!manager.context.isFinishing && pop != null && pop.isShowing) {
                pop.dismiss()
            }
        } catch (e: Exception) {
            Logger.d(TAG, "dismissPop error $e")
        }
    }

    /**
     * 保存信息
     */
    private fun saveRoomProfile(){
        // A title or notice counts as changed only when it is non-empty and differs from the
        // cached value, while any non-empty uploaded URL counts as an avatar change. Example:
        // cached title "A", tempTitle "A", tempNotice null and tempAvatarUrl set gives only
        // changePic true, and a request is still sent.
        permanentRoomInfo?.let {
            val changeTitle = !TextUtils.isEmpty(tempTitle) && !tempTitle.equals(permanentRoomInfo?.title)
            val changeNotice = !TextUtils.isEmpty(tempNotice) && !tempNotice.equals(permanentRoomInfo?.notice)
            val changePic = !TextUtils.isEmpty(tempAvatarUrl)
            Logger.d(TAG,"saveRoomProfile changeTitle = $changeTitle ,changeNotice = $changeNotice ,changePic = $changePic")
            if(changeTitle||changeNotice||changePic){
                // Each field carries its staged value or an empty string. Example: tempTitle equal
                // to the cached title plus a changed notice still sends that title as well as the
                // notice.
                val model = PermanentRoomModel()
                model.roomId = RoomInfoManager.roomId
                model.title = if(TextUtils.isEmpty(tempTitle)) "" else tempTitle
                model.notice =  if(TextUtils.isEmpty(tempNotice)) "" else tempNotice
                model.pendPic = if(TextUtils.isEmpty(tempAvatarUrl)) "" else tempAvatarUrl
                Logger.d(TAG,"saveRoomProfile = $model")
                // The edit popup stays open here; onModifyRoomInfoResponse dismisses it once a
                // response carrying info arrives.
                sendMsg(4503,model)
            }else{
                // Nothing changed: dismissing also fires clearTempData through the dismiss
                // listener.
                if (roomProfileSettingPop != null) {
                    roomProfileSettingPop?.dismiss()
                }
            }
        }
    }

    /**
     * 修改头像
     */
    private fun showAddPhotoDialog() {
        // Entries are string resource ids, and the click index is mapped back to its id, so the
        // when below matches on the resource rather than on its position.
        val menuList = arrayOf(
                R.string.profile_photo_take,
                R.string.profile_photo_select
        )
        manager.showListDialog(menuList) { _, i ->
            when (menuList[i]) {
                R.string.profile_photo_take -> {
                    takePhoto()
                }
                R.string.profile_photo_select -> {
                    val config = Config()
                    // Album opened with forWhat set to 3 on the Config passed to the navigator.
                    config.forWhat = 3
                    PageNavigator.openAlbum(config,manager.context)
                }
            }
        }
    }
    /**
     * 弹窗显示
     */
    private fun showAtLocation(popupWindow: PopupWindow) {
        // Anchors the popup to the holder's view at the bottom edge; an already showing popup or a
        // finishing activity is skipped, and exceptions are logged.
        try {
            if (!popupWindow.isShowing && !manager.context.isFinishing) {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Exception) {
            Logger.printException(e)
        }
    }

    /**
     * 编辑直播间资料弹窗
     */
    private fun showRoomProfileSettingPop() {
        // Built once; every later call rebinds the listeners and texts below, so reopening shows
        // the cached model's values, not the staged ones cleared on the last dismiss.
        if (roomProfileSettingPop == null) {
            val view: View = View.inflate(manager.context, R.layout.live_room_profile_setting, null)
            roomProfileSettingPop = PopupWindowUtils.buildPop(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            roomProfileSettingPop?.animationStyle = R.style.DialogWithRightToLeftAnim
        }
        roomProfileSettingPop?.let {
            // Dismissing here triggers the dismiss listener, which clears staged edits.
            it.contentView.findViewById<ImageView>(R.id.roomProfileBackIv).setOnClickListener {
                if (roomProfileSettingPop != null) {
                    roomProfileSettingPop!!.dismiss()
                }
            }
            it.contentView.findViewById<TextView>(R.id.roomProfileSaveTv).setOnClickListener {
                saveRoomProfile()
            }
            var roomProfileSettingCoverSd = it.contentView.findViewById<PPImageView>(R.id.roomProfileSettingCoverSd)
            var tvReviewingSetting = it.contentView.findViewById<TextView>(R.id.tvReviewingSetting)
            // Shows the pending or approved cover image and the reviewing label using the same
            // rules as the info popup.
            updateAvatar(roomProfileSettingCoverSd,tvReviewingSetting,permanentRoomInfo)
            it.contentView.findViewById<PPImageView>(R.id.roomProfileSettingCoverSd).setOnClickListener {
                showAddPhotoDialog()
            }
            it.contentView.findViewById<FocusTextView>(R.id.roomProfileSettingNameTv).apply {
                this.text = permanentRoomInfo?.title
            }
            it.contentView.findViewById<FocusTextView>(R.id.roomProfileSettingNameTv).setOnClickListener {
                // editType 0 is the value the edit-event handler below treats as a title; the
                // editor is limited to 30 characters.
                val model = LiveRoomProfileEditModel()
                model.editType = 0
                model.editContent = permanentRoomInfo?.title
                model.wordLimitNum = 30
                PageNavigator.openRoomProfileEdit(manager.context, model)
            }
            it.contentView.findViewById<FocusTextView>(R.id.roomProfileBroadcastTv).apply {
                this.text = permanentRoomInfo?.notice
            }
            it.contentView.findViewById<FocusTextView>(R.id.roomProfileBroadcastTv).setOnClickListener {
                // editType 1 is the value the edit-event handler treats as the notice; limit 800
                // characters.
                val model = LiveRoomProfileEditModel()
                model.editType = 1
                model.editContent = permanentRoomInfo?.notice
                model.wordLimitNum = 800
                PageNavigator.openRoomProfileEdit(manager.context, model)
            }

            // Set on every show and fires on every dismiss, including after a successful save and
            // from onCurrentUserInfoUpdate.
            it.setOnDismissListener {
                //清除临时修改信息
                clearTempData()
            }

            showAtLocation(it)
            // Refreshes the settings button on the info popup (roomProfilePop), not on this popup.
            updateSettingIcon()
        }
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        val bundle = Bundle()
        // fromTag joins the manager's simple class name and its context's string form with an
        // underscore before it is passed to the picture route.
        bundle.putString("fromTag", "${manager.javaClass.simpleName}_${manager.getContext()}")
        Router.create("router://scheme.ixdevex.module/other/take/picture")
                .addExtras(bundle)
                .open(manager.getContext())
    }

    /**
     * 更新直播间头像（分审核中、已审核等情况）
     */
    private fun updateAvatar(sdAvatar: PPImageView, tvReview: TextView?, permanentRoomInfo: PermanentRoomModel?) {
        // The review label is hidden first and only the pending branch shows it again. A pending
        // picture beats the approved one, but only for isShowOrWatch, author-as-audience or
        // room-control viewers; everyone else sees pic. If the model is null, or both URLs are
        // empty, the image view keeps what it showed before.
        Logger.d(TAG, "updateAvatar permanentRoomInfo = ${permanentRoomInfo?.authorUid}")
        permanentRoomInfo ?: return
        tvReview?.visibility = View.GONE
        if (!permanentRoomInfo.pendPic.isNullOrEmpty() &&
                (isShowOrWatch || RoomInfoManager.isAuthorAsAudience() || RoomInfoManager.isRoomControl())) {
            //待审核显示
            sdAvatar.setImageURI(if(createImage)ImageUrlUtils.appendSize(permanentRoomInfo.pendPic, "_300_300") else permanentRoomInfo.pendPic)
            tvReview?.visibility = View.VISIBLE
            return
        }

        if (!permanentRoomInfo.pic.isNullOrEmpty()) {
            sdAvatar.setImageURI(if(createImage)ImageUrlUtils.appendSize(permanentRoomInfo.pic, "_300_300") else permanentRoomInfo.pic)
        }
    }

    /**
     * 更新直播间关注信息 在直播间信息弹窗显示的情况下 如有关注直播间而反的变更 动态处理
     */
    private fun updateProflieUIIfShowing() {
        // Acts only while the info popup is showing. It always refreshes the notice, and refreshes
        // the owner avatar, name, ID and follow icon only once roomConfig holds an author profile.
        // Each state-changing callback ends here so an open popup tracks the change.
        if (roomProfilePop != null && roomProfilePop!!.isShowing && roomProfilePop!!.contentView != null) {
            var roomInfoView = roomProfilePop!!.contentView
            var myAnnouncementTv = roomInfoView.findViewById<FocusTextView>(R.id.myAnnouncementTv)
            myAnnouncementTv.text = permanentRoomInfo?.notice
            if(roomConfig?.authorProfile != null) {
                roomInfoView.findViewById<PPImageView>(R.id.roomProfileOwnerSd).setImageURI(ImageUrlUtils.appendSize(authorAvatar, "_100_100"))
                roomInfoView.findViewById<TextView>(R.id.roomProfileOwnerNameTv).text = getAuthorUserName()
                updateRoomProfileOwnerId()
                // The follow icon is made visible only for viewers who are neither isShowOrWatch
                // nor author-as-audience; it is never hidden here, so for others its visibility
                // comes from the layout.
                if (!isShowOrWatch && !RoomInfoManager.isAuthorAsAudience()){
                    roomInfoView.findViewById<ImageView>(R.id.ivAvatarIcon)?.visibility = View.VISIBLE
                    // followType 1 selects the followed icon; any other value, or no stored
                    // response, selects the follow icon.
                    roomInfoView.findViewById<ImageView>(R.id.ivAvatarIcon)?.setBackgroundResource(
                            if(permanentRoomTypeResponse?.followType==1) R.mipmap.permanet_followed_icon else R.mipmap.permanet_follow_icon)
                }
            }
        }
    }

    /**
     * 更新主播设置修改资料按钮显示,双方条件满足一个就可以显示:自己的房间,自己是主播
     */
    private fun updateSettingIcon() {
        // Both guards are needed before the !! dereference below; before the info popup has been
        // built, this returns without doing anything.
        roomProfilePop ?: return
        roomProfilePop?.contentView ?: return
        var roomInfoView = roomProfilePop!!.contentView
        // This set of roles (isShowOrWatch, author as audience, room author) differs from
        // updateAvatar's, which checks isRoomControl rather than isRoomAuthor.
        if (isShowOrWatch || RoomInfoManager.isAuthorAsAudience() || RoomInfoManager.isRoomAuthor()) {
            roomInfoView.findViewById<ImageView>(R.id.roomProfileSettingIv).visibility = View.VISIBLE
            roomInfoView.findViewById<ImageView>(R.id.roomProfileSettingIv).setOnClickListener {
                showRoomProfileSettingPop()
            }
        } else {
            roomInfoView.findViewById<ImageView>(R.id.roomProfileSettingIv).visibility = View.GONE
        }
    }

    /**
     * 　动态更新编辑资料弹窗上头像显示
     */
    private fun updateSettingPopAvatar() {
        // Refreshes the editor's avatar only while that popup is showing, the activity is alive
        // and a model is cached.
        roomProfileSettingPop ?: return
        if (manager.context.isFinishing) return
        if (roomProfileSettingPop!!.isShowing && permanentRoomInfo != null) {
            var roomProfileSettingCoverSd = roomProfileSettingPop!!.contentView.findViewById<PPImageView>(R.id.roomProfileSettingCoverSd)
            var tvReviewingSetting = roomProfileSettingPop!!.contentView.findViewById<TextView>(R.id.tvReviewingSetting)
            updateAvatar(roomProfileSettingCoverSd,tvReviewingSetting,permanentRoomInfo)
        }
    }

    /**
     * 上传头像
     */
    private fun uploadRoomAvatar(uri: Uri) {
        isUploadingAvatar = true
        val map = hashMapOf<String, String>()
        map["module"] = "feed"
        map["uid"] = AccountUtils.getUid().toString()
        map["desc"] = "upload author permanet avatar"
        Uploader.upload(manager.context, Uploader.UploadType.IMAGE, uri.toString().replace("file://", ""), map, object : Uploader.UploadCallback { override fun onUploadResult(path: String?, type: Uploader.UploadType?, json: JsonParams?) {
            manager.dismissLoading()
            isUploadingAvatar = false
            try {
                Logger.d(TAG, "uploadRoomAvatar--> path: $path, json $json")
                json?.let {
                    if (it.has("data")) {
                        // On success only tempAvatarUrl is set; nothing reaches the server until
                        // the user taps save.
                        var url = it.getJsonObject("data").getString("url")
                        // 去掉地址中 # 之后的部分
                        if (!TextUtils.isEmpty(url) && url.contains("#")) {
                            // Keeps the text before the first "#", e.g. "a.jpg#x" becomes "a.jpg".
                            url = url.split("#")[0]
                        }
                        if (TextUtils.isEmpty(url)) {
                            manager.showToastShort(R.string.net_error)
                        } else {
                            tempAvatarUrl = url
                            Logger.d(TAG, "uploadRoomAvatar--> path: $path, tempAvatarUrl $tempAvatarUrl")
                        }
                    } else {
                        manager.showToastShort(R.string.net_error)
                    }

                } ?: manager.showToastShort(R.string.net_error)
            } catch (e: Exception) {
                // Any failure while reading the JSON ends as a network-error toast, and
                // tempAvatarUrl keeps its previous value.
                isUploadingAvatar = false
                manager.showToastShort(R.string.net_error)
                Logger.d(TAG, "uploadRoomAvatar--> failed by $e")
            }
        } })
    }

    /**
     * Once the author profile arrives, updateProflieUIIfShowing can fill the owner fields it
     * skipped while roomConfig.authorProfile was null.
     */
    override fun onAuthorProfileResponse() {
        super.onAuthorProfileResponse()
        updateProflieUIIfShowing()
    }

    /**
     * 通知审核
     */
    fun onAvatarReviewStatusChange(pic: String?, status: Int) {
        // The cache is updated first so that the updateAvatar calls below read the new state; a
        // null pic is passed as an empty string.
        permanentRoomInfo?.updatePicAfterApprove(pic?:"", status)
        //动态更新直播间信息弹窗审核状态
        if (roomProfilePop != null && !manager.context.isFinishing && roomProfilePop!!.isShowing && permanentRoomInfo != null) {
            var roomProfileCoverSd = roomProfilePop!!.contentView.findViewById<PPImageView>(R.id.roomProfileCoverSd)
            var tvReviewing = roomProfilePop!!.contentView.findViewById<TextView>(R.id.tvReviewing)
            updateAvatar(roomProfileCoverSd,tvReviewing,permanentRoomInfo)
        }
        updateSettingPopAvatar()
    }

    /**
     * 本人登录信息改变时关闭修改弹窗
     */
    override fun onCurrentUserInfoUpdate() {
        super.onCurrentUserInfoUpdate()
        // Only plain viewers, those neither isShowOrWatch nor author-as-audience, have an open
        // editor closed when the current user's info changes.
        if (!isShowOrWatch && !RoomInfoManager.isAuthorAsAudience() && !manager.context.isFinishing) {
            roomProfileSettingPop?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * 裁剪成功后上传
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CropSuccessEvent) {
        //动态更新编辑资料弹窗上头像显示
        if (roomProfileSettingPop != null && !manager.context.isFinishing && roomProfileSettingPop!!.isShowing) {
            // Previews the local cropped URI right away, before the upload finishes.
            roomProfileSettingPop!!.contentView.findViewById<PPImageView>(R.id.roomProfileSettingCoverSd).setImageURI(event.uri)
        }
        // This loading indicator is dismissed in the upload callback.
        manager.showloading()
        uploadRoomAvatar(event.uri!!)
    }

    /**
     * 修改房间信息
     */
    fun onModifyRoomInfoResponse(response: PermanentModifyResponse?) {
        Logger.d(TAG, "onModifyRoomInfoResponse $response")
        // A sensitive-content code only adds a toast; success is still decided solely by whether
        // info is non-null below.
        if (ResultResponse.Code.SC_SENSITIVE_CONTENT == response?.code) {
            manager.showToastShort(R.string.notice_sensitive)
        }
        // Only non-empty returned fields overwrite the cache, so a response whose info has an
        // empty notice keeps the old notice. Dismissing the editor here also clears staged edits.
        if (response != null && response.info != null) {
            roomProfileSettingPop?.dismiss()
            if (!response.info!!.pendPic.isNullOrEmpty()) {
                permanentRoomInfo?.pendPic = response.info!!.pendPic
            }
            if (!response.info!!.title.isNullOrEmpty()) {
                permanentRoomInfo?.title = response.info!!.title
            }
            if (!response.info!!.notice.isNullOrEmpty()) {
                permanentRoomInfo?.notice = response.info!!.notice
            }

            Logger.d(TAG, "onModifyRoomInfoResponse permanentRoomInfo = $permanentRoomInfo")
            //动态更新直播间信息弹窗上头像显示
            if (roomProfilePop != null && !manager.context.isFinishing && roomProfilePop!!.isShowing && permanentRoomInfo != null) {
                var roomProfileCoverSd = roomProfilePop!!.contentView.findViewById<PPImageView>(R.id.roomProfileCoverSd)
                var tvReviewing = roomProfilePop!!.contentView.findViewById<TextView>(R.id.tvReviewing)
                updateAvatar(roomProfileCoverSd,tvReviewing,permanentRoomInfo)
                roomProfilePop!!.contentView.findViewById<FocusTextView>(R.id.roomProfileNameTv).text = permanentRoomInfo!!.title
                roomProfilePop!!.contentView.findViewById<FocusTextView>(R.id.myAnnouncementTv).text = permanentRoomInfo!!.notice
            }
            //动态更新编辑资料弹窗上头像显示
            updateSettingPopAvatar()
            manager.showToastShort(R.string.avatar_edit_success)
        } else {
            manager.showToastShort(R.string.save_failed)
        }
    }

    /**
     * Sets followType 0 only on a success code. If no type response is stored, the ?. call changes
     * nothing and only the refresh runs.
     */
    fun onPermanentFollowCancelResponse(permanentRoomFollowResponse: PermanentRoomFollowCancelResponse?) {
       if(permanentRoomFollowResponse?.code == ResultResponse.Code.SC_SUCCESS) {
           Logger.d(TAG, "onPermanentFollowResponse 常驻房取消 关注成功 ${getAuthorUid()}")
           permanentRoomTypeResponse?.followType = 0
           updateProflieUIIfShowing()
       }
    }

    /**
     * On a success code, marks the stored state as followed (followType 1) and refreshes the icon;
     * without a stored type response only the refresh takes effect.
     */
    fun onPermanentFollowResponse(permanentRoomFollowResponse: PermanentRoomFollowResponse?) {
        //关注成功
        if(permanentRoomFollowResponse?.code == ResultResponse.Code.SC_SUCCESS) {
            permanentRoomTypeResponse?.followType = 1
            updateProflieUIIfShowing()
            Logger.d(TAG, "onPermanentFollowResponse 常驻房关注成功 ${getAuthorUid()}")
        }
    }

    /**
     * Only successful responses replace the stored follow state; failed or null ones leave the
     * previous state and icon untouched.
     */
    fun onPermanentRoomTypeResponse(permanentRoomTypeResponse: PermanentRoomTypeResponse?) {
        if (permanentRoomTypeResponse?.code == ResultResponse.Code.SC_SUCCESS) {
            this.permanentRoomTypeResponse = permanentRoomTypeResponse
            Logger.d(TAG, "onPermanentFollowResponse 常驻房关注状态返回 ${permanentRoomTypeResponse.followType}")
            updateProflieUIIfShowing()
        }
    }
    /**
     * 通知房间信息改变，更改相应的UI显示
     */
    fun onRoomNoticeChange() {
        // Shows the notice from the cached model, not from an argument, so the model must already
        // hold the new notice when this is called; exceptions are swallowed.
        try {
            if (roomProfilePop != null && roomProfilePop!!.isShowing && roomProfilePop!!.contentView != null) {
                var roomInfoView = roomProfilePop!!.contentView
                roomInfoView?.findViewById<FocusTextView>(R.id.myAnnouncementTv)?.text = permanentRoomInfo?.notice
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 通知房间信息改变，更改相应的UI显示
     */
    fun onRoomTitleChange(title: String?) {
        // Updates only the visible title text; the cached model's title is left unchanged.
        try {
            if (roomProfilePop != null && roomProfilePop!!.isShowing && roomProfilePop!!.contentView != null) {
                var roomInfoView = roomProfilePop!!.contentView
                roomInfoView?.findViewById<FocusTextView>(R.id.roomProfileNameTv)?.text = title
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the cached model, then re-renders the info popup if it is showing; the edit popup
     * is not refreshed.
     */
    fun setPermanentRoomModel(permanentRoomInfo: PermanentRoomModel) {
        this.permanentRoomInfo = permanentRoomInfo
        Logger.d(TAG, "setPermanentRoomModel permanentRoomInfo = $permanentRoomInfo")
        updateProflieUIIfShowing()
    }

    /**
     * 显示直播间信息
     */
    @LintSuppress("SetTextI18n")
    fun showRoomProfilePop(background: Boolean? = false) {
        // The layout is chosen only when background is exactly true, but the animation branch
        // below runs only for false. Example: null picks the normal layout yet gets tap-outside
        // dismissal and no animation.
        if (roomProfilePop == null) {
            val contentLayoutId = if (background == true) {
                R.layout.live_room_profile_show_bottom
            } else {
                R.layout.live_room_profile_show
            }
            val view: View = View.inflate(manager.context, contentLayoutId, null)
            roomProfilePop = PopupWindowUtils.buildPop(view, WindowManager.LayoutParams.MATCH_PARENT, if (background == true) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT)
            when(background){
                false -> roomProfilePop?.animationStyle = R.style.popup_window_animation
                else -> {
                    view.setOnClickListener {
                        dismissPop(roomProfilePop)
                    }
                    // An empty listener consumes taps on the card so they do not reach the root
                    // view's dismiss listener.
                    view.findViewById<View>(R.id.clChild).setOnClickListener {
                        //拦截不做处理然后消费点击事件
                    }
                }
            }
        }
        roomProfilePop?.let{
            // Room fields and click handlers are rebound only when a model is cached; without one
            // the popup shows whatever it last held.
            permanentRoomInfo?.let{ pr ->
                var roomProfileCoverSd = it.contentView.findViewById<PPImageView>(R.id.roomProfileCoverSd)
                var tvReviewing = it.contentView.findViewById<TextView>(R.id.tvReviewing)
                updateAvatar(roomProfileCoverSd,tvReviewing,pr)
                it.contentView.findViewById<FocusTextView>(R.id.roomProfileNameTv).text = pr.title
                // Formats roomNum into the live_room_id string; tapping it copies the bare number
                // and shows a toast.
                it.contentView.findViewById<TextView>(R.id.roomProfileIdTv).text = StringUtils.format(manager.getString(R.string.live_room_id), pr.roomNum)
                it.contentView.findViewById<TextView>(R.id.roomProfileIdTv).setOnClickListener {
                    FeatureFlags.copyText(manager, "${pr.roomNum}")
                    manager.showToastSys(R.string.copy_success)
                }

                // Avatar, name and ID each close this popup before opening the author's profile
                // popup for authorUid.
                it.contentView.findViewById<PPImageView>(R.id.roomProfileOwnerSd).setOnClickListener {
                    dismissPop(roomProfilePop)
                    showProfilePop(pr.authorUid)
                }
                it.contentView.findViewById<TextView>(R.id.roomProfileOwnerNameTv).setOnClickListener {
                    dismissPop(roomProfilePop)
                    showProfilePop(pr.authorUid)
                }
                it.contentView.findViewById<TextView>(R.id.roomProfileOwnerIdTv).setOnClickListener {
                    dismissPop(roomProfilePop)
                    showProfilePop(pr.authorUid)
                }
                it.contentView.findViewById<ImageView>(R.id.ivAvatarIcon).setOnClickListener {
                    // 已关注则取消关注，否则关注
                    if (permanentRoomTypeResponse?.followType == 1){
                        sendEmptyMsg(4514)
                    }else {
                        sendEmptyMsg(4512)
                    }
                }
            }
            // The settings icon is refreshed after showing, because updateSettingIcon depends on
            // the current role checks.
            showAtLocation(it)
            updateSettingIcon()
        }
        // Runs after showAtLocation because it does nothing while the popup is hidden; it fills
        // the author and follow fields.
        updateProflieUIIfShowing()
    }

    /**
     * Needs only the popup to exist, not to be showing; before the first showRoomProfilePop it
     * does nothing.
     */
    fun updateRoomProfileOwnerJump(uid: Long) {
        if (roomProfilePop != null && roomProfilePop!!.contentView != null) {
            val contentView = roomProfilePop!!.contentView
            contentView.findViewById<View>(R.id.jumpView).setOnClickListener {
                PageNavigator.openUserPage(contentView.context, uid)
            }
        }
    }

    /**
     * Sets the owner avatar URL exactly as given, without the "_100_100" suffix that
     * updateProflieUIIfShowing applies.
     */
    fun updateRoomProfileOwnerSd(avatar: String) {
        if (roomProfilePop != null && roomProfilePop!!.contentView != null) {
            val contentView = roomProfilePop!!.contentView
            contentView.findViewById<PPImageView>(R.id.roomProfileOwnerSd).setImageURI(avatar)
        }
    }

    fun updateRoomProfileOwnerId(roomOwnerId: String? = null) {
        if (roomProfilePop != null && roomProfilePop!!.contentView != null) {
            val contentView = roomProfilePop!!.contentView
            // Null or empty input falls back to the author profile's upliveCode. Example: "123"
            // shows "ID: 123".
            contentView.findViewById<TextView>(R.id.roomProfileOwnerIdTv).text = if (TextUtils.isEmpty(roomOwnerId)) "ID: ${roomConfig.authorProfile?.upliveCode}" else "ID: $roomOwnerId"
        }
    }

    fun updateRoomProfileOwnerName(name: String? = null) {
        if (roomProfilePop != null && roomProfilePop!!.contentView != null) {
            val contentView = roomProfilePop!!.contentView
            // Null or empty input falls back to getAuthorUserName().
            contentView.findViewById<TextView>(R.id.roomProfileOwnerNameTv).text = if (TextUtils.isEmpty(name)) getAuthorUserName() else name
        }
    }

    /**
     * 接收编辑临时对象
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveRoomProfileEditModel?) {
        // Empty content, and content equal to the cached value, are ignored, so a field can never
        // be staged as empty. The open editor shows the staged text at once.
        if(event == null) return
        if(event.editType == 0){
            if(!TextUtils.isEmpty(event.editContent)){
                if(!permanentRoomInfo?.title.equals(event.editContent)){
                    tempTitle = event.editContent
                    if (roomProfileSettingPop != null && !manager.context.isFinishing && roomProfileSettingPop!!.isShowing) {
                        roomProfileSettingPop!!.contentView.findViewById<FocusTextView>(R.id.roomProfileSettingNameTv).text = tempTitle
                    }
                }
            }
        }else if(event.editType == 1){
            if(!TextUtils.isEmpty(event.editContent)){
                if(!permanentRoomInfo?.notice.equals(event.editContent)){
                    tempNotice = event.editContent
                    if (roomProfileSettingPop != null && !manager.context.isFinishing && roomProfileSettingPop!!.isShowing) {
                        roomProfileSettingPop!!.contentView.findViewById<FocusTextView>(R.id.roomProfileBroadcastTv).text = tempNotice
                    }
                }
            }
        }
    }

    override fun canRegisterEventBus(): Boolean = true

    /**
     * Only re-renders; the follow state itself changes through the follow and cancel response
     * callbacks.
     */
    fun onFollowAuthor() {
        updateProflieUIIfShowing()
    }
}
