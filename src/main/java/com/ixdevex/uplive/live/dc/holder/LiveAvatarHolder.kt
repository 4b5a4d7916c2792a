/*
 * Runs the avatar side of a multi-seat live room: it loads a 3D avatar scene into
 * mAvatarScenesView, keeps the seat list (lianMaiModels) in step with server messages and
 * responses, and feeds each seat's avatar customization bytes and live expression bytes into the
 * native UpAvatarBridge. setCurrentUserRoomInfo picks a render mode. In Unity mode the scene loads
 * and onLoadFinish then seats known users, opens the front-camera face detection and starts
 * broadcasting. Expression bytes from the bridge leave through NetworkStatusManager, and
 * handleAvatarLiveSyncMsg applies the bytes other users send. Avatar data that arrives before its
 * user has a seat waits in avatarDataCaches, and release() undoes all of this.
 */
package com.ixdevex.uplive.live.dc.holder

import android.Manifest
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES11Ext
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LongSparseArray
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.sensetime.Accelerometer
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.LiveDebugUtils
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.base.BaseLiveManager
import com.ixdevex.uplive.live.avatar.holder.LiveAvatarGuideHolder
import com.ixdevex.uplive.live.avatar.model.GetSTLicEvent
import com.ixdevex.uplive.live.avatar.model.LiveMultiAvatarModel
import com.ixdevex.uplive.live.avatar.model.LoadAvatarShowEvent
import com.ixdevex.uplive.live.avatar.widget.AvatarLiveScenesView
import com.ixdevex.uplive.live.avatar.widget.RoundCornerProgressView
import com.ixdevex.uplive.live.dc.LiveStartLocalPrepare
import com.ixdevex.uplive.live.gpt.LiveGptManager
import com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel
import com.ixdevex.uplive.live.manager.info.AntiHackLianMaiManager
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.AvatarLiveShowLoadEvent
import com.ixdevex.uplive.live.model.ConferenceJoinResponse
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.LiveMultiListResponse
import com.ixdevex.uplive.live.model.LiveShowCloseEvent
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.live.widget.LiveFrameLayout
import com.ixdevex.uplive.proto.avatar.AvatarProfileGet
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.NetworkUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.download.CacheManager
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.google.gson.JsonParser
import com.google.protobuf.ByteString
import com.sensetime.effectsavatar.avatars.model.AvatarFaceInfoModel
import com.unity3d.model.UnityAvatarScenesInfo
import com.unity3d.model.UnityScenesType
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import unnamed.AvatarDataManager
import unnamed.AvatarDialogCallback
import unnamed.AvatarDressUpCallbacks
import unnamed.AvatarEventPublisher
import unnamed.AvatarHeadManualCamera
import unnamed.AvatarResourceVersion
import unnamed.BackgroundExecutor
import unnamed.CacheUserModel
import unnamed.DebugConfig
import unnamed.DialogFactory
import unnamed.EventPoster
import unnamed.EventSubscriber
import unnamed.FaceDetectListener
import unnamed.GuideStateStore
import unnamed.LianMaiManager
import unnamed.LintSuppress
import unnamed.LiveManager
import unnamed.LiveShowDataCenter
import unnamed.Logger
import unnamed.NetworkStatusManager
import unnamed.PageManager
import unnamed.STLicenseUtils
import unnamed.ScreenUtils
import unnamed.SdkParamsUtil
import unnamed.StringUtils
import unnamed.WatchManager

/**
 * Seat holder for avatar rooms. isShowOrWatch true takes the author path (author guides,
 * LiveShowCloseEvent, face data sent as index 0), and false takes the viewer or guest path. Seat
 * indices run from 0, the author, up to 3.
 */
open class LiveAvatarHolder(manager: PageManager) : LianMaiManager(manager), AvatarDressUpCallbacks, UpAvatarBridge.LiveControlListener {
	/**
	 * Four seats, indices 0..3, which matches getAvatarAnimUserKey and the 1..3 guest range
	 * checked for face data.
	 */
	override fun getMaxLianMaiCount(): Int {
		return 4
	}

	private val curUserId = GuideStateStore.getCurrentUid()
	private var isAvatarLiveStartType = false
	private var avatarLiveDataUpdateCallBack: UpAvatarBridge.AvatarLiveListener? = null
	private var hostLiveInfoUpdateListener: UpAvatarBridge.HostLiveInfoUpdateListener? = null

	/**
	 * Is 0 on the author side. On the watch side it is the current user's seat index, and 0 when
	 * that user holds no seat.
	 */
	val currentUserIndex: Int
		get() {
			var userIndex = 0
			if (!isShowOrWatch) {
				val curUserModel = getModelByUid(curUserId)
				userIndex = curUserModel?.index ?: 0
			}
			return userIndex
		}

	private var mAvatarScenesView: AvatarLiveScenesView? = null
	private var liveFrameLayout: LiveFrameLayout? = null

	/**
	 * Set by setIsAvatarLiveStartType and cleared by the first face frame from the detection
	 * callback, so it is read across threads. While it is true, resumeRunnable keeps recreating
	 * the camera.
	 */
	@Volatile
	private var needOpenAvatarCamera = false
	private var mAccelerometer: Accelerometer? = null
	private var avatarHeadManualCamera: AvatarHeadManualCamera? = null

	/**
	 * Holds one of the companion mode strings. NONE makes release() skip all avatar teardown.
	 */
	private var curRenderMode = AVATAR_LIVE_RENDER_MODE_NONE

	/**
	 * Maps uid to avatar bytes that arrived before that user's seat model had data.
	 * onLianMaiModelUpdate consumes an entry, and a leave or release drops it.
	 */
	private var avatarDataCaches = LongSparseArray<ByteArray>()
	private var liveAvatarLinkHolder: LiveAvatarLinkHolder? = null
	private var avatarActionHolder: LiveAvatarActionHolder? = null
	private var avatarGuideHolder: LiveAvatarGuideHolder? = null
	private var avatarScreenControlHolder: LiveAvatarScreenControlHolder? = null

	private lateinit var avatarLoadingView:View
	private var avatarLoadProgress: RoundCornerProgressView? = null
	private var avatarLoadedTv: TextView? = null
	/**
	 * Created once and posted 2 s after a scene load starts. If the load finishes first,
	 * resumeDownloadTask removes it, so downloads are only paused during long loads.
	 */
	private var pauseDownloadTask : Runnable? = null
	private var unityTogetherFlag = false
	private var isAvatarScenesLoadSuccess = false
	private var avatarZoomIcon: ImageView? = null
	/**
	 * Starts enlarged, so the icon first shows the narrow image. release() resets it to true.
	 */
	private var isAvatarEnlarged = true

	/**
	 * Interval in ms for the throttled logs in sendAvatarExpressionDataMsg, and also the divisor
	 * of the per-second rate printed there.
	 */
	private var avatarTime = 0
	private lateinit var flStream :ViewGroup
	private var isBroadcastingAvatarLiveData = false

	/**
	 * Counters for those throttled logs. The count is reset each time a rate line is printed.
	 */
	private var avatarReceiveCount = 0
	private var avatarReceiveLastTime = 0L
	private var avatarEmptyReceiveLastTime = 0L

	init {
		LOG_TAG = "UnityAvatar_LiveAvatarHolder"
		avatarTime = if (DebugConfig.isDebug()) 1 * 1000 else 60 * 1000
	}

	/**
	 * Creates the icon only once and registers it with the float icon sort manager. A click
	 * toggles isAvatarEnlarged and swaps the image. The block after it always re-syncs the image
	 * and the scene's zoom state, so a re-added icon shows the state kept from before.
	 */
	private fun addAvatarZoomIconIfNeed() {
		if (avatarZoomIcon == null) {
			val zoomIcon = ImageView(manager.context)
			avatarZoomIcon = zoomIcon
			val width = manager.getDimenForPixSize(R.dimen.live_icon_width_height)
			val layoutParams = ViewGroup.MarginLayoutParams(width, width).apply {
				marginEnd = manager.getDimenForPixSize(R.dimen.twelve_dp)
			}
			roomConfig?.getBaseLiveDC()?.floatIconManagerHolder?.floatIconSortManager?.addFloatIconToParent(
				zoomIcon,
				9600,
				layoutParams
			)
			zoomIcon.onBlockClick {
				if (isAvatarEnlarged) {
					isAvatarEnlarged = false
					zoomIcon.setImageResource(R.mipmap.live_avatar_icon_enlarge)
				} else {
					isAvatarEnlarged = true
					zoomIcon.setImageResource(R.mipmap.live_avatar_icon_narrow)
				}
				mAvatarScenesView?.setAvatarZoomAction(isAvatarEnlarged)
			}
		}
		// Always non-null at this point. It re-applies the current state on every call, not only
		// on first creation.
		if (avatarZoomIcon != null) {
			if (isAvatarEnlarged) {
				avatarZoomIcon?.setImageResource(R.mipmap.live_avatar_icon_narrow)
			} else {
				avatarZoomIcon?.setImageResource(R.mipmap.live_avatar_icon_enlarge)
			}
			mAvatarScenesView?.setAvatarZoomAction(isAvatarEnlarged)
		}
	}

	/**
	 * Accepts the player's measured height only when it is positive and within a fifth of the
	 * screen height. With a 2000 px screen, 1700 px is applied (diff 300 < 400), while 1500 px
	 * (diff 500) or an unmeasured 0 reposts this call after 1 s, repeating until the check passes.
	 */
	private fun fixAvatarHeight() {
		val layoutParams = mAvatarScenesView?.layoutParams
		val avatarPlayerHeight = mAvatarScenesView?.unityPlayer?.measuredHeight ?: 0
		val screenHeight = ScreenUtils.getScreenHeight(manager.getContext())
		Logger.d(LOG_TAG, "fixAvatarHeight.measuredHeight = $avatarPlayerHeight ,screenHeight = $screenHeight")
		if (avatarPlayerHeight > 0 && Math.abs(screenHeight - avatarPlayerHeight) < (screenHeight / 5)) {
			layoutParams?.height = avatarPlayerHeight
			layoutParams?.width = ScreenUtils.getScreenWidth(manager.getContext())
			mAvatarScenesView?.layoutParams = layoutParams
		} else {
			// the unity player is not measured yet, try again later
			manager.postDelayed({
				fixAvatarHeight()
			}, 1_000)
		}
	}

	/**
	 * Creates the guide holder lazily on first use and binds it to the root view. Later calls
	 * reuse the same instance until release() clears it.
	 */
	private fun getAvatarGuideHolder(): LiveAvatarGuideHolder? {
		if (avatarGuideHolder == null) {
			avatarGuideHolder = LiveAvatarGuideHolder(manager).apply {
				setShowOrWatch(this@LiveAvatarHolder.isShowOrWatch)
			}
			avatarGuideHolder?.initViews(view)
		}
		return avatarGuideHolder
	}

	/**
	 * A null room gives TYPE_NONE, and a GPT room is always multi-watch. Otherwise avatarSceneType
	 * 0 gives single watch, 1 gives multi-watch, and any other value gives TYPE_NONE.
	 */
	private fun getLiveWatchSceneType(): UnityScenesType {
		val roomInfoModel = currentUserRoomInfo ?: return UnityScenesType.TYPE_NONE
		if (roomInfoModel.isChatGptLiveRoom) {
			return UnityScenesType.TYPE_AVATAR_LIVE_MULTI_WATCH
		}
		val sceneType = when (roomInfoModel.avatarSceneType) {
			0 -> {
				UnityScenesType.TYPE_AVATAR_LIVE_WATCH
			}
			1 -> {
				UnityScenesType.TYPE_AVATAR_LIVE_MULTI_WATCH
			}
			else -> {
				UnityScenesType.TYPE_NONE
			}
		}
		return sceneType
	}

	/**
	 * Does nothing when both the accelerometer and the camera already exist. Otherwise it builds
	 * both, with the front camera at 480x640 sampled every 30 ms, and starts them. Face frames go
	 * to AvatarDataManager, and frames without a face clear the local live info with an empty
	 * array.
	 */
	private fun initAccelerometer() {
		val isNeedInit = mAccelerometer == null || avatarHeadManualCamera == null
		Logger.d(LOG_TAG, "initAccelerometer---->isNeedInit = $isNeedInit")
		if (isNeedInit) {
			mAccelerometer = Accelerometer(manager.context)
			val surfaceTexture = SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
			avatarHeadManualCamera = AvatarHeadManualCamera(
				manager.context,
				surfaceTexture,
				Camera.CameraInfo.CAMERA_FACING_FRONT,
				480,
				640
			)
			avatarHeadManualCamera?.setInterval(30L, TimeUnit.MILLISECONDS)
			avatarHeadManualCamera?.setFaceDetectListener(object : FaceDetectListener {
				override fun onDetectFaceFrame(faceInfoModel: AvatarFaceInfoModel?) {
					// The first face frame ends the resumeRunnable retry loop.
					needOpenAvatarCamera = false
					if (faceInfoModel != null) {
						if (isShowOrWatch) {
							// The author side always sends as seat 0.
							AvatarDataManager.getInstance().sendFaceInfo(faceInfoModel, true, 0)
						} else {
							val curUserModel = getModelByUid(curUserId)
							val userIndex = curUserModel?.index ?: 0
							// A guest sends only from seats 1..3. A null model yields index 0, so
							// curUserModel is non-null inside this branch.
							if (userIndex in 1..3) {
								AvatarDataManager.getInstance().sendFaceInfo(faceInfoModel, true, curUserModel!!.index)
							}
						}
					}
				}

				override fun onDetectNotFaceFrame() {
					UpAvatarBridge.nativeSetLocalAvatarLiveInfo(ByteArray(0))
				}
			})
			mAccelerometer?.start()
			avatarHeadManualCamera?.resume()
		}
	}

	/**
	 * Only video render mode uses the link holder, and Unity mode removes it again.
	 */
	private fun initAvatarLinkHolder() {
		if (liveAvatarLinkHolder == null) {
			liveAvatarLinkHolder = LiveAvatarLinkHolder(manager).apply {
				setShowOrWatch(this@LiveAvatarHolder.isShowOrWatch)
			}
			liveAvatarLinkHolder?.initViews(view)
			addHolder(liveAvatarLinkHolder)
		}
	}

	/**
	 * The holder is built once, but its buttons are refreshed on every call so they follow the
	 * current room info.
	 */
	private fun initAvatarScreenControlHolder() {
		if (avatarScreenControlHolder == null) {
			avatarScreenControlHolder = LiveAvatarScreenControlHolder(manager).apply {
				setShowOrWatch(this@LiveAvatarHolder.isShowOrWatch)
			}
			avatarScreenControlHolder?.initViews(view)
			addHolder(avatarScreenControlHolder)
		}
		avatarScreenControlHolder?.showOrHideScreenControlButtons()
	}

	/**
	 * True only for a non-GPT avatar room on the author side or with scene type 1.
	 * onLianMaiModelListUpdate uses it to notify the gift holder.
	 */
	private fun isAvatarLiveRoomCanSendAll(): Boolean {
		var isUnityRoom = false
		val roomInfo = currentUserRoomInfo
		if (roomInfo != null) {
			isUnityRoom = roomInfo.isAvatarLiveRoom && !roomInfo.isChatGptLiveRoom && (isShowOrWatch || roomInfo.avatarSceneType == 1)
		}
		return isUnityRoom
	}

	/**
	 * Attaches the scene to the live session first, then asks for camera permission. Detection and
	 * broadcasting start only once permission is granted, and startBroadcastAvatarData still
	 * refuses while the scene has not loaded.
	 */
	private fun joinLiveAndStartCamera(callFrom: String) {
		Logger.d(LOG_TAG, "joinLiveAndStartCamera----> call this method by $callFrom()")
		mAvatarScenesView?.joinOrDetachLive(true)
		LiveStartLocalPrepare.showPermissionDialog(manager, Manifest.permission.CAMERA, null, {
			startFaceDetection()
			startBroadcastAvatarData("joinLiveAndStartCamera")
		}, 204)
	}

	/**
	 * The first call looks up the view, hooks touch and schedules a height fix after 100 ms.
	 * Listeners and scene info are bound only while the view has no scenes info, so repeat calls
	 * only make it visible and resume it. releaseAvatarScenesView nulls the view, which makes the
	 * next call bind everything again.
	 */
	@LintSuppress(value = ["ClickableViewAccessibility"])
	private fun loadAvatarLiveScenes(mScenesInfo: UnityAvatarScenesInfo) {
		if (mAvatarScenesView == null){
			mAvatarScenesView = view.findViewById(R.id.mAvatarLiveScenesView)
			liveFrameLayout?.setAvatarTouchListener(mAvatarScenesView)
			manager.postDelayed({
				fixAvatarHeight()
			}, 100)
		}
		mAvatarScenesView?.apply {
			visibility = View.VISIBLE
			if (mAvatarScenesView?.mScenesInfo == null) {
				setOnAvatarLoadListener(this@LiveAvatarHolder)
				setOnAvatarLiveControlListener(this@LiveAvatarHolder)
				setOnScenesTouchListener { _, event -> injectEvent(event) }
				setUnityScenesInfo(mScenesInfo)
				AvatarDataManager.getInstance().addOnAvatarDataChangedListener(mAvatarScenesView)
			}
			onResume()
		}
	}

	/**
	 * Loads at once when the room already carries the author's avatar bytes. Otherwise it asks for
	 * them, and the reply arrives in onAuthorAvatarDataResponse.
	 */
	private fun loadAvatarLiveScenesByRoomInfo(roomInfo: RoomInfoModel) {
		Logger.d(LOG_TAG, "loadAvatarLiveScenesByRoomInfo----> roomInfo.uid = ${roomInfo.uid} ,roomInfo.avatarData = ${roomInfo.avatarData?.size ?: 0}")
		if (roomInfo.avatarData != null && roomInfo.avatarData.isNotEmpty()) {
			loadAvatarLiveScenes(roomInfo.avatarData)
		} else {
			// request the author's avatar data
			sendMsg(4209, roomInfo.uid)
		}
	}

	/**
	 * The cache entry is dropped first, even for the author, whose own seat is left untouched.
	 */
	private fun onUserLeave(userId: Long, lianMaiModel: LiveLianMaiModel?, callFrom: String) {
		avatarDataCaches.remove(userId)
		if (userId == authorUid) {
			Logger.d(LOG_TAG, "onUserLeave--> author leave. uid = $userId ,callFrom = $callFrom")
			return
		}
		if (lianMaiModel != null) {
			val index = lianMaiModel.index
			Logger.d(LOG_TAG, "onUserLeave--> user leave. uid = $userId ,userIndex = $index ,callFrom = $callFrom")
			lianMaiModel.deleteThisUser()
			// Empty bytes clear this seat's avatar from the scene.
			mAvatarScenesView?.setAvatarMultiLiveShowData(index, ByteArray(0))
		} else {
			Logger.d(LOG_TAG, "onUserLeave--> userInfo == null. uid = $userId ,callFrom = $callFrom")
		}
		// When the leaver is the current user, camera, broadcast and scene attachment are all torn
		// down.
		if (userId == curUserId) {
			releaseFaceCamera()
			stopBroadcastAvatarData()
			mAvatarScenesView?.joinOrDetachLive(false)
			avatarGuideHolder?.showAvatarGestureGuideForWatch(false)
		}
	}

	/**
	 * Each call posts the runnable again with a 2 s delay. resumeDownloadTask removes it and nulls
	 * it.
	 */
	private fun pauseDownloadTask() {
		if (pauseDownloadTask == null) {
			pauseDownloadTask = Runnable {
				CacheManager.pauseAllDownload()
			}
		}
		pauseDownloadTask?.let {
			manager.postDelayed(it, 2_000)
		}
	}

	/**
	 * Unloads the scene, drops the data listener and nulls the view, which forces
	 * loadAvatarLiveScenes to bind again. It also resets the load flag, so broadcasting cannot
	 * restart until a new load succeeds.
	 */
	private fun releaseAvatarScenesView() {
		mAvatarScenesView?.apply {
			onRelease()
			removeAllViews()
			unloadUnityScenes()
			visibility = View.GONE
			AvatarDataManager.getInstance().removeOnAvatarDataChangedListener(mAvatarScenesView)
		}
		mAvatarScenesView = null
		isAvatarScenesLoadSuccess = false
		liveFrameLayout?.setAvatarTouchListener(null)
	}

	/**
	 * Clears the flag and removes resumeRunnable so the retry loop stops. The native local live
	 * info is then cleared with an empty array while the camera is released.
	 */
	private fun releaseFaceCamera() {
		needOpenAvatarCamera = false
		manager.removeCallbacks(resumeRunnable)
		avatarHeadManualCamera?.apply {
			pause()
			release()
			UpAvatarBridge.nativeSetLocalAvatarLiveInfo(ByteArray(0))
			avatarHeadManualCamera = null
		}
		mAccelerometer?.apply {
			stop()
			mAccelerometer = null
		}
	}

	private fun removeAvatarZoomIconIfNeed() {
		avatarZoomIcon?.apply {
			(parent as? ViewGroup)?.removeView(this)
			avatarZoomIcon = null
		}
	}

	/**
	 * Acts only when a pause was scheduled, so calling it when no load is running does nothing.
	 */
	private fun resumeDownloadTask() {
		pauseDownloadTask?.let {
			manager.removeCallbacks(it)
			pauseDownloadTask = null
			CacheManager.resumeAllDownload()
		}
	}

	/**
	 * Empty bytes are only logged, at most once per avatarTime. Non-empty bytes are sent only
	 * while both the network and the chat room are up. The aggregated path (unityTogetherFlag)
	 * sends type 60 from the author and sends directly to the other seated users from a guest.
	 * Otherwise type 58 is sent. handleAvatarLiveSyncMsg applies 60 and 58 on the receiving side.
	 */
	private fun sendAvatarExpressionDataMsg(liveManager: BaseLiveManager, avatarData: ByteArray) {
		if (avatarData.isNotEmpty()) {
			val isChatRoomAvailable = liveManager.isChatRoomAvailable()
			if (NetworkUtils.networkIsValiable && isChatRoomAvailable) {
				if (unityTogetherFlag) {
					if (isShowOrWatch) {
						NetworkStatusManager.getInstance().sendAvatarData(60, avatarData)
					} else {
						val toUserList = mutableListOf<Long>()
						lianMaiModels.forEach {
							// Skips free seats (uid 0) and the sender itself.
							if (it.uid > 0 && it.uid != curUserId) {
								toUserList.add(it.uid)
							}
						}
						NetworkStatusManager.getInstance().sendAvatarDataToUsers(toUserList, ByteString.copyFrom(avatarData))
					}
				} else {
					NetworkStatusManager.getInstance().sendAvatarData(58, avatarData)
				}
			}
			// Frames are counted whether or not they were sent.
			avatarReceiveCount++
			if (System.currentTimeMillis() - avatarReceiveLastTime > avatarTime) {
				Logger.d(LOG_TAG, "onAvatarLiveDataUpdate--> ,isNetworkAvailable = ${NetworkUtils.networkIsValiable} ,isChatRoomAvailable = $isChatRoomAvailable ,average平均 = ${avatarReceiveCount / (avatarTime / 1_000)}次/秒")
				avatarReceiveLastTime = System.currentTimeMillis()
				avatarReceiveCount = 0
			}
		} else {
			if (System.currentTimeMillis() - avatarEmptyReceiveLastTime > avatarTime) {
				Logger.d(LOG_TAG, "onAvatarLiveDataUpdate--> avatarData is empty")
				avatarEmptyReceiveLastTime = System.currentTimeMillis()
			}
		}
	}

	/**
	 * The indexOfChild check stops the overlay from being added twice, since adding a view that
	 * already has a parent throws. The text and the bar are reset to 0%.
	 */
	private fun showScenesLoadView() {
		val sceneLoadingView = mAvatarScenesView ?: return
		if (sceneLoadingView.indexOfChild(avatarLoadingView) < 0) {
			sceneLoadingView.addView(avatarLoadingView)
		}
		avatarLoadedTv?.text = StringUtils.format(manager.getString(R.string.load_avatar_progress_tips), "0%")
		updatePercent(0f)
	}

	/**
	 * Guards run in order: scene loaded, not already broadcasting, and on the author side room
	 * info present plus either an avatar stream type or more than one seated user. Listeners are
	 * created once and reused. stopBroadcastAvatarData clears them and the flag, so a later call
	 * can register again.
	 */
	private fun startBroadcastAvatarData(callFrom: String) {
		Logger.d(LOG_TAG, "startBroadcastAvatarData----> call this method by $callFrom()")
		if (!isAvatarScenesLoadSuccess) {
			Logger.d(LOG_TAG, "startBroadcastAvatarData----> isAvatarScenesLoadSuccess = false")
			return
		}
		if (isBroadcastingAvatarLiveData) {
			Logger.d(LOG_TAG, "startBroadcastAvatarData----> isBroadcastingAvatarLiveData = true")
			return
		}
		if (isShowOrWatch) {
			val roomInfo = currentUserRoomInfo
			if (roomInfo == null) {
				Logger.d(LOG_TAG, "startBroadcastAvatarData----> currentUserRoomInfo = null")
				return
			}
			// curLianMaiCount <= 1 means only the author is seated.
			if (!SdkParamsUtil.isAvatarStreamType(roomInfo.awakenLiveType) && curLianMaiCount <= 1) {
				Logger.d(LOG_TAG, "startBroadcastAvatarData----> 主播开播仅推送视频流，且没有用户上麦.")
				return
			}
		}
		isBroadcastingAvatarLiveData = true
		if (manager is BaseLiveManager) {
			val baseLiveManager = manager as BaseLiveManager
			// Only the author in aggregated mode uses the all-host listener. Guests always use the
			// per-avatar callback, and sendAvatarExpressionDataMsg routes their bytes to the other
			// seated users.
			if (isShowOrWatch && unityTogetherFlag) {
				if (hostLiveInfoUpdateListener == null) {
					LiveDebugUtils.showText(dataCenter, "主播开始广播Avatar表情数据(聚合)")
					hostLiveInfoUpdateListener = object : UpAvatarBridge.HostLiveInfoUpdateListener {
						override fun OnAllHostLiveInfoUpdate(data: ByteArray) {
							if (DebugConfig.isDebug()) {
								Logger.d(LOG_TAG, "OnAllHostLiveInfoUpdate--> dataSize = ${data.size}")
							}
							sendAvatarExpressionDataMsg(baseLiveManager, data)
						}
					}
				}
				mAvatarScenesView?.setAllHostLiveInfoUpdateListener(hostLiveInfoUpdateListener)
			} else {
				if (avatarLiveDataUpdateCallBack == null) {
					val startBroadcastText = if (isShowOrWatch) {
						"主播端开始广播Avatar表情数据(不聚合)"
					} else {
						if (unityTogetherFlag) "上麦成功，开始广播Avatar表情数据(聚合)" else "上麦成功，开始广播Avatar表情数据(不聚合)"
					}
					LiveDebugUtils.showText(dataCenter, startBroadcastText)
					avatarLiveDataUpdateCallBack = object : UpAvatarBridge.AvatarLiveListener {
						override fun onAvatarLiveInfoUpdate(data: ByteArray) {
							sendAvatarExpressionDataMsg(baseLiveManager, data)
						}
					}
				}
				mAvatarScenesView?.setAvatarLiveDataUpdateCallback(avatarLiveDataUpdateCallBack)
			}
		}
	}

	/**
	 * Face detection starts only after STLicenseUtils confirms the license. On failure a
	 * GetSTLicEvent is posted and no camera is opened.
	 */
	private fun startFaceDetection() {
		val isCheckLicOk = STLicenseUtils.checkLicense(manager.context)
		Logger.d("STLicenseUtils", "开avatar直播时商汤授权结果checkLic： " + isCheckLicOk)
		if (isCheckLicOk) {
			initAccelerometer()
		} else {
			EventPoster.post(GetSTLicEvent())
		}
	}

	/**
	 * Detaches whichever listener is set by handing null to the view. The debug text is shown only
	 * when the per-avatar callback was active.
	 */
	private fun stopBroadcastAvatarData() {
		isBroadcastingAvatarLiveData = false
		var showStopBroadcastText = false
		if (avatarLiveDataUpdateCallBack != null) {
			showStopBroadcastText = true
			avatarLiveDataUpdateCallBack = null
			mAvatarScenesView?.setAvatarLiveDataUpdateCallback(avatarLiveDataUpdateCallBack)
		}
		if (hostLiveInfoUpdateListener != null) {
			hostLiveInfoUpdateListener = null
			mAvatarScenesView?.setAllHostLiveInfoUpdateListener(hostLiveInfoUpdateListener)
		}
		(manager as? LiveManager)?.apply {
			if (showStopBroadcastText) LiveDebugUtils.showText(dataCenter, "停止推指令流")
		}
	}

	/**
	 * Delay in ms between resumeRunnable retries.
	 */
	private val delayedTime: Long = 1 * 1000
	/**
	 * While needOpenAvatarCamera is set, it tears down the camera and accelerometer, rebuilds them
	 * if the scene is loaded, and reposts itself every second. The loop ends at the first face
	 * frame or in releaseFaceCamera.
	 */
	private val resumeRunnable = Runnable {
		Logger.d(LOG_TAG, "checkCameraResume needResume = $needOpenAvatarCamera")
		if (needOpenAvatarCamera) {
			avatarHeadManualCamera?.apply {
				pause()
				release()
				avatarHeadManualCamera = null
			}
			mAccelerometer?.apply {
				stop()
				mAccelerometer = null
			}
			if (isAvatarScenesLoadSuccess) initAccelerometer()
			checkCameraResume()
		}
	}

	private fun checkCameraResume() {
		manager.postDelayed(resumeRunnable, delayedTime)
	}

	/**
	 * Width is (screen width − 200dp) × progress, because the expression reduces to progress·w.
	 * With w = 480 px, progress 0.25 gives 480 − 0.75·480 = 120 px.
	 */
	private fun updatePercent(progress: Float) {
		avatarLoadProgress?.apply {
			val screenWidth = ListUtils.getScreenWidth(manager.getContext()) - PixelUtils.dip2px(manager.getContext(), 200f)
			val params = layoutParams
			val newWidth = (screenWidth - (1 - progress) * screenWidth).toInt()
			params.width = newWidth
			layoutParams = params
			postInvalidate()
		}
	}

	/**
	 * Checks in priority order: own card for self, the control panel when the current user may
	 * control others, nothing while the keyboard is open, and the gift list otherwise. An index
	 * with no seat model is only logged.
	 */
	override fun OnAvatarClicked(userIndex: Int) {
		val userModel = getModelByIndex(userIndex)
		if (userModel != null) {
			Logger.d(LOG_TAG, "onAvatarClicked----> isShowOrWatch = $isShowOrWatch ,userIndex = $userIndex ,userId = ${userModel.uid}")
			when {
				userModel.uid == curUserId -> {
					lianMaiController?.showSelfCard()
				}
				RoomInfoManager.canControlOtherLikeAnthor() -> {
					lianMaiController?.showControlPanel(userModel)
				}
				roomConfig.isShowingKeyBoard -> {
					Logger.d(LOG_TAG, "onAvatarClicked----> isShowOrWatch = $isShowOrWatch  正在显示键盘输入，不弹出礼物列表")
				}
				else -> {
					lianMaiController?.showGiftList(userModel)
				}
			}
			// On the watch side the guide is hidden with a reason that depends on whether the
			// current user holds a seat.
			if (!isShowOrWatch) {
				val controller = avatarGuideHolder
				val hideMsg = if (isInLianMaiList(curUserId)) "AvatarClick" else "SendGift"
				controller?.hideAvatarGestureGuide(hideMsg)
			}
		} else {
			Logger.d(LOG_TAG, "onAvatarClicked----> userInfo is null, userIndex = $userIndex")
		}
	}

	/**
	 * Camera gestures hide the guide only in Unity mode.
	 */
	override fun OnAvatarRotate() {
		if (curRenderMode == AVATAR_LIVE_RENDER_MODE_UNITY) avatarGuideHolder?.hideAvatarGestureGuide("CameraRotate")

	}

	override fun OnCameraZoom() {
		if (curRenderMode == AVATAR_LIVE_RENDER_MODE_UNITY) avatarGuideHolder?.hideAvatarGestureGuide("CameraZoom")
	}

	override fun OnCameraPan() {
		if (curRenderMode == AVATAR_LIVE_RENDER_MODE_UNITY) avatarGuideHolder?.hideAvatarGestureGuide("CameraPan")
	}

	/**
	 * Drops messages without a body and messages the current user sent. Any exception, such as a
	 * body that is not valid JSON, is caught and logged so one bad message cannot stop message
	 * handling.
	 */
	fun handleAvatarLiveSyncMsg(msg: LiveMsgModel) {
		try {
			val message = msg.gMessage
			if (message == null) return
			val msgSenderId = message.sId
			if (msgSenderId == curUserId) return  // 跳过自己发的
			if (DebugConfig.isDebug()) {
				Logger.d(LOG_TAG, "handleAvatarLiveSyncMsg----> uid: $msgSenderId ,mType: ${msg.mType}")
			}
			val extenseBody = message.extenseBody ?: return
			when (msg.mType) {
				// a guest's own avatar data
				61 -> {
					// Stored on the sender's seat model when one exists. Otherwise it is cached
					// until onLianMaiModelUpdate seats that sender.
					val data = extenseBody.toByteArray()
					Logger.d(LOG_TAG, "handleAvatarLiveSyncMsg----> 嘉宾：$msgSenderId 同步自己的虚拟形象数据，avatarData = ${data.size}")
					if (data.isNotEmpty()) {
						val userModel = getModelByUid(msgSenderId)
						if (userModel is LiveMultiAvatarModel) {
							userModel.avatarData = data
						} else {
							avatarDataCaches.put(msgSenderId, data)
						}
					}
				}
				60 -> {
					// Aggregated bytes go to the native bridge on a background executor tied to
					// the lifecycle owner.
					val data = extenseBody.toByteArray()
					if (data.isNotEmpty()) {
						BackgroundExecutor.getInstance().execute(manager.lifecycleOwner) {
							UpAvatarBridge.nativeGeneralRecieveMessage(1, data)
						}
					}
				}
				// avatar action animation
				57, 59 -> {
					// The body is JSON with avatarActionKey. Single-watch scenes always animate
					// "Avatar_Host0", while other scenes use the sender's seat key, and senders
					// without a seat are ignored.
					val sValue = extenseBody.toStringUtf8()
					if (!TextUtils.isEmpty(sValue)) {
						val rendType = JsonParser.parseString(sValue).asJsonObject
						if (rendType.has("avatarActionKey")) {
							val animKey = rendType.get("avatarActionKey").asString
							if (getLiveWatchSceneType() == UnityScenesType.TYPE_AVATAR_LIVE_WATCH) {
								mAvatarScenesView?.playAvatarAnimation("Avatar_Host0", animKey)
							} else {
								getModelByUid(msgSenderId)?.let { userModel ->
									mAvatarScenesView?.playAvatarAnimation(getAvatarAnimUserKey(userModel.index), animKey)
								}
							}
						}
					}
				}
				// Per-host live bytes are applied under the sender's seat index, and unseated
				// senders are dropped.
				58, 63 -> {
					val data = extenseBody.toByteArray()
					if (data.isNotEmpty()) {
						getModelByUid(msgSenderId)?.let {
							BackgroundExecutor.getInstance().execute(manager.lifecycleOwner) {
								UpAvatarBridge.nativeSetHostAvatarLiveInfo(data, it.index)
							}
						}
					}
				}
				else -> {}
			}
		} catch (e: Exception) {
			Logger.e(e)
		}
	}

	/**
	 * Type 8 raises a toast only when the message names the current user. Type 11 carries a full
	 * seat list for updateLianMaiListByMsg.
	 */
	override fun handleMultiLiveMsg(msg: LiveMsgModel) {
		val message = msg.message
		if (message is ConnectorSystem.MultiliveMsg) {
			if (DebugConfig.isDebug()) {
				Logger.d(LOG_TAG, "handleMultiLiveMsg----> msgType: ${message.type}")
			}
			when (message.type) {
				8 -> {
					if (msg.userInfo != null && message.userInfo != null && message.userInfo.uId == curUserId) {
						manager.showToastSys(StringUtils.format(manager.getString(R.string.multi_request_cancel_by_author_new), msg.userInfo.userName))
					}
				}
				11 -> {
					updateLianMaiListByMsg(message.multiLiveEntrysList, message.content)
				}
				else -> {
				}
			}
		}
	}

	/**
	 * The loading overlay is inflated without a parent, so it needs explicit MATCH_PARENT params.
	 * showScenesLoadView adds it to the scene view later, and onLoadFinish removes it.
	 */
	@LintSuppress(value = ["InflateParams", "ClickableViewAccessibility"])
	override fun initViews(view: View) {
		super.initViews(view)

		liveFrameLayout = view.findViewById(R.id.flLiveRoot)
		flStream = view.findViewById(R.id.flStream)


		avatarLoadingView = LayoutInflater.from(manager.context).inflate(R.layout.avatar_default_loading_view, null).apply {
			visibility = View.VISIBLE
			findViewById<View>(R.id.avatarLoadCoverSd).visibility = View.VISIBLE
			avatarLoadProgress = findViewById(R.id.avatarLoadProgress)
			avatarLoadedTv = findViewById(R.id.avatarLoadedTv)
			avatarLoadedTv?.setTextColor(manager.getColor(R.color.white))

			avatarLoadProgress?.setCornerRadius(manager.getContext(), 4f)
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
		}
	}

	/**
	 * Messages whose version isLianMaiListUpdateVersion rejects are dropped before the base class
	 * checks.
	 */
	override fun isLianMaiListMsgValid(entries: MutableList<ConnectorSystem.MultiLiveEntry>?, content: String?): Boolean {
		val version = getLianMaiListUpdateVersion(content)
		if (!isCanUpdateLianMaiList(version)) {
			Logger.d(LOG_TAG, "updateMultiListByMsg 连麦列表消息时间已过期, msgVersion = $version ,updateVersion = $lianMaiListUpdateVersion")
			return false
		}
		return super.isLianMaiListMsgValid(entries, content)
	}

	/**
	 * A response already marked valid passes at once. Otherwise the checks run in order: the
	 * author side rejects unless AntiHackLianMaiManager.isReStartInThreeSeconds(roomId); an equal
	 * version passes if the request was made because the network came back; stale versions fail;
	 * the first user must be the author; the base class decides last. The result is stored on the
	 * response.
	 */
	override fun isLianMaiListResponseValid(response: LiveMultiListResponse): Boolean {
		if (response.isValid) {
			return true
		}
		if (isShowOrWatch && !AntiHackLianMaiManager.isReStartInThreeSeconds(roomId)) {
			Logger.d(LOG_TAG, "onLianMaiListResponse----> isShowOrWatch = true")
			return false
		}
		if (lianMaiListUpdateVersion == response.multiliveMessageVersion) {
			if (response.request != null && response.request.becauseNetworkAvailable) {
				return true
			}
		}
		if (!isCanUpdateLianMaiList(response.multiliveMessageVersion)) {
			Logger.d(LOG_TAG, "onLianMaiListResponse 接口时间已过期 version = ${response.multiliveMessageVersion} ,lianMaiListUpdateVersion = $lianMaiListUpdateVersion")
			return false
		}
		if (response.users[0].uid != authorUid) {
			Logger.d(LOG_TAG, "onLianMaiListResponse----> 列表第一条不是主播, authorUid = $authorUid ,response uid = ${response.users[0].uid}")
			return false
		}

		response.isValid = super.isLianMaiListResponseValid(response) // 父类
		return response.isValid
	}

	/**
	 * Reply to the author avatar request sent by loadAvatarLiveScenesByRoomInfo. Empty data shows
	 * an error dialog: Cancel stops watching on a WatchManager, and Reload requests the data
	 * again.
	 */
	fun onAuthorAvatarDataResponse(avatarData: ByteArray?) {
		if (avatarData != null && avatarData.isNotEmpty()) {
			loadAvatarLiveScenes(avatarData)
		} else {
			Logger.d(LOG_TAG, "onAuthorAvatarDataResponse----> avatarData is null or empty")
			AvatarDataManager.getInstance().showAvatarLoadError(manager, object : AvatarDialogCallback {
				override fun onCancelClick() {
					(manager as? WatchManager)?.apply {
						setWatching(false, "onAuthorAvatarDataResponse")
						LivePlayerDelegate.stop()
					}
				}

				override fun onReloadClick() {
					sendMsg(4209, authorUid)
				}
			})
		}
	}

	/**
	 * For each uid with data: the current user's own avatar model is refreshed, then the seat
	 * model stores the bytes. Seats above 0 are pushed to the scene only once it has loaded;
	 * otherwise onLoadFinish applies the stored bytes later. For the current user the push makes
	 * them the local host and opens the camera.
	 */
	fun onAvatarInfoListResponse(avatarInfoList: LongSparseArray<ByteArray>?) {
		if (avatarInfoList != null) {
			for (i in 0 until avatarInfoList.size()) {
				val uid = avatarInfoList.keyAt(i)
				val avatarData = avatarInfoList.valueAt(i)
				Logger.d(LOG_TAG, "onAvatarInfoListResponse----> uid = $uid ,avatarData size = ${avatarData.size}")
				if (avatarData.isNotEmpty()) {
					if (uid == curUserId && AvatarDataManager.getInstance().getUserAvatarModel() != null) {
						AvatarDataManager.getInstance().getUserAvatarModel().avatarData = avatarData
					}
					getModelByUid(uid)?.let { multiModel ->
						val userIndex = multiModel.index
						Logger.d(LOG_TAG, "onAvatarInfoListResponse----> uid = $uid ,index = $userIndex ,isAvatarScenesLoadSuccess = $isAvatarScenesLoadSuccess")
						if (multiModel is LiveMultiAvatarModel) {
							multiModel.avatarData = avatarData
						}
						if (userIndex > 0 && isAvatarScenesLoadSuccess) {
							if (uid == curUserId) {
								UpAvatarBridge.nativeSetLocalHostIndex(userIndex)
								UpAvatarBridge.nativeSetHostAvatarCustomizationData(avatarData, userIndex)
								joinLiveAndStartCamera("onAvatarInfoListResponse")
							} else {
								mAvatarScenesView?.setAvatarMultiLiveShowData(userIndex, avatarData)
							}
						}
					} ?: Logger.d(LOG_TAG, "onAvatarInfoListResponse----> multiModel = null")
				}
			}
		} else {
			Logger.d(LOG_TAG, "onAvatarInfoListResponse() avatarInfoList == null")
		}
	}

	/**
	 * Only the author side releases the camera here. The watch side releases it in onUserLeave or
	 * release().
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (isShowOrWatch) {
			releaseFaceCamera()
		}
	}

	/**
	 * Result of the camera step: open means start detection, otherwise a permission message names
	 * the app.
	 */
	@EventSubscriber(threadMode = ThreadMode.MAIN)
	fun onEvent(event: LoadAvatarShowEvent) {
		if (event.isOpenCamera) {
			startFaceDetection()
		} else {
			DialogFactory(manager.context).showMessage(
				StringUtils.format(manager.getString(R.string.permission_camera), manager.getString(R.string.app_name)))
		}
	}

	/**
	 * Stores the aggregation flag for later sends. The user's own avatar bytes are cached and sent
	 * as type 61, which handleAvatarLiveSyncMsg stores for the other users.
	 */
	fun onJoinResponse(joinResponse: ConferenceJoinResponse) {
		unityTogetherFlag = joinResponse.unityTogetherFlag
		Logger.d(LOG_TAG, "onJoinResponse----> unityTogetherFlag = $unityTogetherFlag")
		val userAvatarModel = AvatarDataManager.getInstance().getUserAvatarModel()
		if (userAvatarModel != null && userAvatarModel.avatarData.isNotEmpty()) {
			avatarDataCaches.put(curUserId, userAvatarModel.avatarData)
			NetworkStatusManager.getInstance().sendAvatarData(61, userAvatarModel.avatarData)
		} else {
			Logger.d(LOG_TAG, "onJoinResponse----> avatarModel is null or avatarData is empty.")
		}
	}

	/**
	 * Entries with an index outside the seat list are skipped. Seat 0 and free seats are not
	 * passed to onLianMaiModelUpdate. hasRequestLianMaiList is set for onUserJoin, and the author
	 * side then pushes the stream list.
	 */
	override fun onLianMaiListResponse(response: LiveMultiListResponse) {
		Logger.d(LOG_TAG, "onLianMaiListResponse----> response.size = ${response.users.size}")
		if (!isLianMaiListResponseValid(response)) {
			return
		}
		response.users.forEach { responseUser ->
			if (responseUser.index in 0 until lianMaiModels.size) {
				Logger.d(LOG_TAG, "onLianMaiListResponse----> response.user = $responseUser")
				val lianMaiModel = lianMaiModels[responseUser.index]
				updateStreamStateByCache(lianMaiModel) // 更新上麦用户推拉流的状态
				lianMaiModel.updateByInterface(responseUser)

				if (responseUser.uid > 0 && responseUser.index > 0) {
					onLianMaiModelUpdate(lianMaiModel)
				}
			}
		}

		onLianMaiModelListUpdate()
		hasRequestLianMaiList = true
		if (isShowOrWatch && roomConfig != null) {
			val yy = roomConfig.getBaseLiveDC().conferenceSession
			val streamInfoList = toStreamInfoList()
			if (streamInfoList.isNotEmpty() && yy != null) {
				yy.setConferenceUsers(streamInfoList)
			}
		}
	}

	/**
	 * Counts the seated users and asks once for every seated user whose model still has no avatar
	 * bytes. On the watch side, once loaded, the zoom icon appears only when a single user (the
	 * author) is seated. With more users the icon is removed and zoom is forced off.
	 */
	override fun onLianMaiModelListUpdate() {
		val noAvatarDataUsers = ArrayList<Long>()
		var userCount = 0
		lianMaiModels.forEach { lianMaiModel: LiveLianMaiModel ->
			if (lianMaiModel.uid > 0) {
				userCount++
				if (lianMaiModel is LiveMultiAvatarModel) {
					if (lianMaiModel.avatarData.isEmpty()) {
						noAvatarDataUsers.add(lianMaiModel.uid)
					}
				}
			}
		}

		if (noAvatarDataUsers.size > 0) {
			Logger.d(LOG_TAG, "onLianMaiListResponse--> noAvatarDataUsers = $noAvatarDataUsers ")
			// request the avatar data of users that have none yet
			sendMsg(4521, noAvatarDataUsers)
		}

		if (isAvatarLiveRoomCanSendAll()) {
			notifyGiftHolder()
		}
		liveAvatarLinkHolder?.updateLianMaiUsers(lianMaiModels)
		if (!isShowOrWatch && isAvatarScenesLoadSuccess) {
			if (userCount > 1) {
				removeAvatarZoomIconIfNeed()
				mAvatarScenesView?.setAvatarZoomAction(false)
			} else {
				addAvatarZoomIconIfNeed()
			}
		}
	}

	/**
	 * Fills empty seat data from the cache and consumes that entry. Nothing is sent to the scene
	 * before it has loaded. If the seat is the current user's, that user becomes the local host
	 * and starts the camera and guide; other seats just show their avatar.
	 */
	override fun onLianMaiModelUpdate(lianMaiModel: LiveLianMaiModel?) {
		var isHaveAvatarData = false
		if (lianMaiModel is LiveMultiAvatarModel) {
			if (lianMaiModel.avatarData.isEmpty()) {
				val cacheAvatarData = avatarDataCaches.get(lianMaiModel.uid)
				if (cacheAvatarData != null && cacheAvatarData.isNotEmpty()) {
					lianMaiModel.avatarData = cacheAvatarData
					isHaveAvatarData = true
					avatarDataCaches.remove(lianMaiModel.uid)
				}
			} else {
				isHaveAvatarData = true
			}
			Logger.d(LOG_TAG, "handleMultiLiveMsg--> isAvatarScenesLoadSuccess = $isAvatarScenesLoadSuccess ,isHaveAvatarData = $isHaveAvatarData")
			if (isAvatarScenesLoadSuccess) {
				if (isHaveAvatarData) {
					if (lianMaiModel.uid == curUserId) {
						UpAvatarBridge.nativeSetLocalHostIndex(lianMaiModel.index)
						UpAvatarBridge.nativeSetHostAvatarCustomizationData(lianMaiModel.avatarData, lianMaiModel.index)
						joinLiveAndStartCamera("handleMultiLiveMsg")
						getAvatarGuideHolder()?.showAvatarGestureGuideForWatch(true)
					} else {
						mAvatarScenesView?.setAvatarMultiLiveShowData(lianMaiModel.index, lianMaiModel.avatarData)
					}
				}
			}
		}
	}

	/**
	 * Always resumes downloads and records the result. On success the overlay is removed, then the
	 * author starts the camera and shows seated guests, while a viewer seats everyone and opens
	 * the camera if seated. On failure a dialog lets the user quit or reload. The author side
	 * posts the load result in both cases.
	 */
	override fun onLoadFinish(isSuccess: Boolean) {
		resumeDownloadTask()
		Logger.d(LOG_TAG, "onLoadFinish-----> isAvatarScenesLoadSuccess = $isSuccess")
		isAvatarScenesLoadSuccess = isSuccess
		if (isSuccess) {
			LiveGptManager.isAvatarPrepared = true
			roomConfig?.getBaseLiveDC()?.notifyAvatarLoaded()
			mAvatarScenesView?.removeView(avatarLoadingView)
			// 主播Avatar加载完成，初始化加速传感器、人脸识别等
			if (isShowOrWatch) {
				joinLiveAndStartCamera("onLoadFinish")
				mAvatarScenesView?.apply {
					lianMaiModels.forEachIndexed { index: Int, lianMaiModel: LiveLianMaiModel ->
						if (lianMaiModel.index > 0 && lianMaiModel.uid > 0) {
							if (lianMaiModel is LiveMultiAvatarModel) {
								if (lianMaiModel.avatarData.isNotEmpty()) {
									mAvatarScenesView?.setAvatarMultiLiveShowData(index, lianMaiModel.avatarData)
								}
							}
						}
					}
				}
				getAvatarGuideHolder()?.apply {
					if (this@LiveAvatarHolder.currentUserRoomInfo != null) {
						showAvatarGestureGuideForAuthor()
					} else {
						showAvatarDressUpGuideDialog()
					}
				}
			} else {
				mAvatarScenesView?.apply {
					var isOpenCamera = false
					var userCount = 0
					// userCount includes the author, so more than one means guests are seated.
					lianMaiModels.forEachIndexed { index: Int, lianMaiModel: LiveLianMaiModel ->
						if (lianMaiModel.uid > 0) {
							userCount++
							if (lianMaiModel.index > 0 && lianMaiModel is LiveMultiAvatarModel) {
								if (lianMaiModel.avatarData.isNotEmpty()) {
									if (lianMaiModel.uid == curUserId) {
										isOpenCamera = true
										UpAvatarBridge.nativeSetLocalHostIndex(index)
										UpAvatarBridge.nativeSetHostAvatarCustomizationData(lianMaiModel.avatarData, index)
										joinLiveAndStartCamera("onLoadFinish")
									} else {
										mAvatarScenesView?.setAvatarMultiLiveShowData(index, lianMaiModel.avatarData)
									}
								}
							}
						}
					}
					if (userCount > 1) {
						removeAvatarZoomIconIfNeed()
					} else {
						addAvatarZoomIconIfNeed()
					}
					// In multi-watch, isOpenCamera tells the guide whether the current user is
					// seated.
					if (getLiveWatchSceneType() == UnityScenesType.TYPE_AVATAR_LIVE_MULTI_WATCH) getAvatarGuideHolder()?.showAvatarGestureGuideForWatch(isOpenCamera)
				}
			}
		} else {
			// Cancel closes the show on the author side. Otherwise it stops watching, or finishes
			// the activity when the manager is not a WatchManager. Reload runs the load again,
			// which calls onLoadStart again.
			AvatarDataManager.getInstance().showAvatarLoadError(manager, object : AvatarDialogCallback {
				override fun onCancelClick() {
					if (isShowOrWatch) {
						EventPoster.post(LiveShowCloseEvent())
					} else {
						(manager as? WatchManager)?.apply {
							setWatching(false, "onLoadFinish")
							LivePlayerDelegate.stop()
						} ?: manager.context.finish()
					}
				}

				override fun onReloadClick() {
					mAvatarScenesView?.reloadCurUnityScenes()
				}
			})
		}

		if (isShowOrWatch) {
			AvatarEventPublisher.getInstance().post(AvatarLiveShowLoadEvent(isSuccess))
		}
	}

	override fun onLoadPrepare() {
		showScenesLoadView()
	}

	/**
	 * progress runs 0..1, and the shown percent is truncated: 0.425 gives "42%".
	 */
	override fun onLoadProgress(progress: Float) {
		val percent = (progress * 100).toInt()
		avatarLoadedTv?.text = StringUtils.format(manager.getString(R.string.load_avatar_progress_tips), "$percent%")
		updatePercent(progress)
	}

	/**
	 * Resets the load and broadcast flags so a reload can start broadcasting again. The author
	 * side reports not-loaded, and the watch side hides the zoom icon until loading finishes.
	 */
	override fun onLoadStart() {
		pauseDownloadTask()
		showScenesLoadView()
		LiveDebugUtils.showText(roomConfig?.getBaseLiveDC(), "Avatar资源版本号： " + AvatarResourceVersion.getInstance().getVersion())
		isAvatarScenesLoadSuccess = false
		isBroadcastingAvatarLiveData = false
		if (isShowOrWatch) {
			EventPoster.post(AvatarLiveShowLoadEvent(false))
		} else {
			removeAvatarZoomIconIfNeed()
		}
	}

	/**
	 * The camera, accelerometer and scene are paused only in Unity mode. onResume mirrors this.
	 */
	override fun onPause() {
		super.onPause()
		if (curRenderMode == AVATAR_LIVE_RENDER_MODE_UNITY) {
			mAvatarScenesView?.onPause()
			mAccelerometer?.stop()
			avatarHeadManualCamera?.pause()
		}
	}

	override fun onResume() {
		super.onResume()
		if (curRenderMode == AVATAR_LIVE_RENDER_MODE_UNITY) {
			mAvatarScenesView?.onResume()
			mAccelerometer?.start()
			avatarHeadManualCamera?.resume()
		}
	}

	override fun onShowFinish() {
		super.onShowFinish()
		avatarActionHolder?.onShowFinish()
	}

	/**
	 * Ignores the author. For an unseated user after a quick restart, it either requests a seat
	 * (list already fetched) or caches the user and skips the report. Otherwise the user takes the
	 * first free seat, the one with uid 0. Only the author side reports the user list by default.
	 */
	override fun onUserJoin(uid: Int, userCameraView: View?) {
		val userId = uid.toLong()
		Logger.d(LOG_TAG, "onUserJoin--> userId = $userId")
		if (userId == authorUid) return
		var isAutoLink = isShowOrWatch
		val userInfo = getModelByUid(userId)
		if (userInfo == null) {
			if (AntiHackLianMaiManager.isReStartInThreeSeconds(roomId)) {
				Logger.d(LOG_TAG, "onUserJoin----> hasRequestLianMaiList = $hasRequestLianMaiList")
				if (hasRequestLianMaiList) {
					val dc: LiveShowDataCenter? = manager.dc as? LiveShowDataCenter  // Kotlin中用as?进行安全类型转换，转换失败后返回null
					dc?.requestJoinSeat(uid, 0L)
				} else {
					isAutoLink = false
					val userModel = cacheUserModels.get(userId) ?: CacheUserModel().apply { this.uid = uid }
					addUserModelToCache(userModel)
				}
			} else {
				val emptyModel = getModelByUid(0)
				if (emptyModel != null) {
					emptyModel.uid = userId
					updateStreamStateByCache(emptyModel) // 更新上麦用户推拉流的状态
					Logger.d(LOG_TAG, "onUserJoin--> find a seat for $userId ,index = ${emptyModel.index}")
				} else {
					Logger.d(LOG_TAG, "onUserJoin--> no empty seat found for $userId")
				}
			}
		} else {
			Logger.d(LOG_TAG, "onUserJoin--> user has in list. uid = $userId")
		}

		if (isAutoLink) {
			val dc: LiveShowDataCenter? = manager.dc as? LiveShowDataCenter  // Kotlin中用as?进行安全类型转换，转换失败后返回null
			val reportManager = dc?.getConferenceReportManager()
			reportManager?.reportMultiUserList("LiveAvatarHolder_onUserJoin")
		}
	}

	/**
	 * Looks up the seat model before leaving so the seat can be cleared.
	 */
	override fun onUserLeave(uid: Int) {
		val userId = uid.toLong()
		onUserLeave(userId, getModelByUid(userId), "onUserLeave")
	}

	override fun onUserVoiceStateChanged(lianMaiModel: LiveLianMaiModel) {
		super.onUserVoiceStateChanged(lianMaiModel)
		liveAvatarLinkHolder?.onUserVoiceStateChanged(lianMaiModel)
	}

	override fun onVolumeDetect(uid: Int, volume: Float) {
	}

	/**
	 * Teardown runs only when a mode was active: downloads are resumed, caches and listeners
	 * cleared, the camera released before the scene view, then the sub-holders. The mode goes back
	 * to NONE last, and super.release() always runs.
	 */
	override fun release() {
		Logger.i("LiveAvatarHolderRelease curRenderMode = $curRenderMode")
		if (curRenderMode != AVATAR_LIVE_RENDER_MODE_NONE) {
			resumeDownloadTask()
			avatarDataCaches.clear()
			isAvatarLiveStartType = false
			avatarLiveDataUpdateCallBack = null
			hostLiveInfoUpdateListener = null
			isBroadcastingAvatarLiveData = false
			releaseFaceCamera()
			releaseAvatarScenesView()
			isAvatarEnlarged = true
			removeAvatarZoomIconIfNeed()
			removeHolder(avatarScreenControlHolder)
			avatarScreenControlHolder?.release()
			avatarScreenControlHolder = null
			removeHolder(liveAvatarLinkHolder)
			liveAvatarLinkHolder = null
			avatarActionHolder?.release()
			avatarActionHolder = null
			avatarGuideHolder?.release()
			avatarGuideHolder = null
			curRenderMode = AVATAR_LIVE_RENDER_MODE_NONE
		}
		super.release()
	}

	/**
	 * Non-avatar rooms leave the seats untouched. Otherwise the seats are rebuilt. The author
	 * enters Unity mode, and its broadcast start does nothing until the scene has loaded. A viewer
	 * uses video mode for a non-GPT video stream type and Unity mode otherwise.
	 */
	override fun setCurrentUserRoomInfo(currentUserRoomInfo: RoomInfoModel?) {
		super.setCurrentUserRoomInfo(currentUserRoomInfo)
		if (currentUserRoomInfo != null && currentUserRoomInfo.isAvatarLiveRoom) {
			lianMaiModels.clear()
			buildLianMaiModels()
			unityTogetherFlag = currentUserRoomInfo.isUnityTogetherFlag
			if (isShowOrWatch) {
				curRenderMode = AVATAR_LIVE_RENDER_MODE_UNITY
				if (isAvatarScenesLoadSuccess) getAvatarGuideHolder()?.showAvatarGestureGuideForAuthor()
				startBroadcastAvatarData("setCurrentUserRoomInfo")
			} else {
				val authorModel = this.authorModel
				if (authorModel is LiveMultiAvatarModel) {
					authorModel.avatarData = currentUserRoomInfo.avatarData
				}
				val renderMode = if (!currentUserRoomInfo.isChatGptLiveRoom && SdkParamsUtil.isVideoStreamType(currentUserRoomInfo.awakenLiveType)) AVATAR_LIVE_RENDER_MODE_VIDEO else AVATAR_LIVE_RENDER_MODE_UNITY
				switchAvatarRenderMode(renderMode, "setCurrentUserRoomInfo")
			}
			initAvatarScreenControlHolder()
		}
	}

	/**
	 * Acts only on a change. Turning on starts the camera retry loop when the scene has already
	 * loaded, hides the video stream and loads the multi-show scene from the user's own scene
	 * info. Turning off shows the stream again and pauses and hides the scene.
	 */
	fun setIsAvatarLiveStartType(avatarLiveStartType: Boolean) {
		if ((isAvatarLiveStartType != avatarLiveStartType)) {
			isAvatarLiveStartType = avatarLiveStartType
			if (isAvatarLiveStartType) {
				if (isAvatarScenesLoadSuccess) {
					initAccelerometer()
					needOpenAvatarCamera = true
					checkCameraResume()
				}
				curRenderMode = AVATAR_LIVE_RENDER_MODE_UNITY
				flStream.visibility = View.GONE
				val unityScenesInfo = AvatarDataManager.getInstance().getAvatarScenesInfo()
				unityScenesInfo.scenesType = UnityScenesType.TYPE_AVATAR_LIVE_MULTI_SHOW
				loadAvatarLiveScenes(unityScenesInfo)
			} else {
				flStream.visibility = View.VISIBLE

				mAvatarScenesView?.apply {
					onPause()
					releaseFaceCamera()
					visibility = View.GONE
				}
			}
		}
	}

	/**
	 * Builds the action holder lazily and links it back to this holder, then shows the list.
	 */
	fun showAvatarActionListPop() {
		if (avatarActionHolder == null) {
			avatarActionHolder = LiveAvatarActionHolder(manager)
			avatarActionHolder?.initViews(view)
			avatarActionHolder?.bindLiveAvatarHolder(this)
		}
		avatarActionHolder?.showActionList()
	}

	override fun showOrHide(show: Boolean) {
		super.showOrHide(show)
		avatarGuideHolder?.showOrHide(show)
	}

	/**
	 * Does nothing without room info or when the mode is unchanged. Unity mode drops the link
	 * holder and loads the scene. Video mode releases the camera and scene and shows the link
	 * holder instead. Any other string is only recorded.
	 */
	fun switchAvatarRenderMode(avatarRenderMode: String, callFrom: String) {
		Logger.d(LOG_TAG, "switchAvatarRenderMode----> avatarRenderMode = $avatarRenderMode ,curRenderMode = $curRenderMode ,callFrom = $callFrom")
		val roomInfo = currentUserRoomInfo ?: run {
			Logger.d(LOG_TAG, "switchAvatarRenderMode----> roomInfo = null")
			return
		}
		if (curRenderMode != avatarRenderMode) {
			curRenderMode = avatarRenderMode
			if (avatarRenderMode == AVATAR_LIVE_RENDER_MODE_UNITY) {
				removeHolder(liveAvatarLinkHolder)
				liveAvatarLinkHolder = null
				loadAvatarLiveScenesByRoomInfo(roomInfo)
			} else if (avatarRenderMode == AVATAR_LIVE_RENDER_MODE_VIDEO) {
				releaseFaceCamera()
				releaseAvatarScenesView()
				initAvatarLinkHolder()
				removeAvatarZoomIconIfNeed()
			}
		}
	}

	/**
	 * Takes a snapshot of the seats, then applies each in-range entry: an occupied seat with uid 0
	 * leaves, and a free seat with uid 0 becomes "Free". Seats that no entry mentions are removed
	 * from the snapshot and then cleared with onUserLeave, so the list ends up matching the
	 * message.
	 */
	override fun updateLianMaiListByMsg(entries: MutableList<ConnectorSystem.MultiLiveEntry>?, content: String?): Boolean {
		Logger.d(LOG_TAG, "updateLianMaiListByMsg --> entries.size = ${entries?.size} ,content = $content")
		// 检查新旧版本
		if (!isLianMaiListMsgValid(entries, content)) {
			return false
		}
		// 更新用户上下麦逻辑
		val unFoundModels = cloneList()
		entries?.forEach {
			if (it.index in 0 until lianMaiModels.size) {
				val uid = it.userInfo.uId
				Logger.d(LOG_TAG, "updateMultiListByMsg----> entries.user = $it")
				val lianMaiModel = lianMaiModels[it.index]
				if (lianMaiModel.uid > 0) {
					if (uid > 0) {
						// 刷新用户信息
						lianMaiModel.updateModel(it)
					} else {
						// 清除用户信息
						onUserLeave(lianMaiModel.uid, lianMaiModel, "updateLianMaiListByMsg_1")
					}
				} else {
					if (uid > 0) {
						// 设置用户信息
						lianMaiModel.updateModel(it)
					} else {
						// 设置用户信息为空闲状态
						lianMaiModel.setState("Free")
					}
				}

				unFoundModels.remove(lianMaiModel)

				if (lianMaiModel.uid > 0 && lianMaiModel.index > 0) {
					onLianMaiModelUpdate(lianMaiModel)
				}
			}
		}
		// 经过上面的更新用户逻辑后，MultiModelList中麦位和实际情况不符合，没找到用户的麦位需要全部清除
		unFoundModels.forEach {
			if (it.uid > 0) {
				onUserLeave(it.uid, it, "updateLianMaiListByMsg_2")
			}
		}
		onLianMaiModelListUpdate()
		return true
	}

	/**
	 * Seats are always LiveMultiAvatarModel, so the avatarData branches in this holder apply to
	 * every seat.
	 */
	override fun buildLianMaiModel(): LiveMultiAvatarModel {
		return LiveMultiAvatarModel()
	}

	/**
	 * Stores the author's bytes on seat 0 and clears host 0's live info with empty bytes. It then
	 * builds the scene info for the author with the room's watch scene type.
	 */
	private fun loadAvatarLiveScenes(avatarData: ByteArray) {
		Logger.d(LOG_TAG, "loadAvatarLiveScenes----> avatarData = ${avatarData.size}")
		val authorModel = this.authorModel
		if (authorModel is LiveMultiAvatarModel) {
			authorModel.avatarData = avatarData
		}
		UpAvatarBridge.nativeSetHostAvatarLiveInfo(ByteArray(0), 0)
		val unityAvatarConfig = UnityAvatarScenesInfo().apply {
			userId = authorUid
			setAvatarData(avatarData)
			scenesType = getLiveWatchSceneType()
		}
		loadAvatarLiveScenes(unityAvatarConfig)
	}

	/**
	 * Index 2 gives "Avatar_Host2". Indices outside 0..3 give an empty key.
	 */
	fun getAvatarAnimUserKey(userIndex: Int): String {
		return if (userIndex in 0..3) "Avatar_Host$userIndex" else ""
	}

	fun onAvatarActionListResponse(response: AvatarProfileGet.Response?) {
		avatarActionHolder?.onAvatarActionListResponse(response)
	}

	/**
	 * Render modes are compared as strings by value.
	 */
	companion object {
		const val AVATAR_LIVE_RENDER_MODE_NONE = "None"
		const val AVATAR_LIVE_RENDER_MODE_UNITY = "Unity"
		const val AVATAR_LIVE_RENDER_MODE_VIDEO = "Video"
	}

}
