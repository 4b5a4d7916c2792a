/*
 * Runs the flow that puts the user into a game live room. startMatch applies a level gate and
 * records statistics. It then shows either the animated matching dialog or a loading dialog that
 * ignores the back key, and after a fixed delay asks the room DAO for a room. A usable match opens
 * that room. No match, or an exception, falls back to openLiveChangeRoomType, which checks the
 * user's permanent room and either confirms a new live or switches that room's type and opens it
 * for watching. Each dialog is built once, cached in a field and reused, and network callbacks hop
 * back through manager.post before touching views.
 */
package com.ixdevex.uplive.live.game.live.dialog

import android.Manifest
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.aig.image.core.view.PPImageView
import com.ixdevex.game.download.GameResourceInfo
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.game.utils.EnterGameLevelType
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.game.live.dao.GameRoomDaoImpl
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_BATTLE_TYPE
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_NOW_TYPE
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_PARTY_TYPE
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType.CLICK_WATCH_CHANGE_ROOM_TYPE
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType.DEEP_LINK_MATCH
import com.ixdevex.uplive.live.game.live.model.GameLiveRoomMatchModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.LiveModelOuterClass.LiveModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare
import com.ixdevex.uplive.proto.room.RoomTypeMod
import com.ixdevex.uplive.proto.shark.SharkGameIdOuterClass.SharkGameId
import com.ixdevex.uplive.proto.shark.SharkGameRoomStatus
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.RemoteResourceUtils
import com.ixdevex.uplive.widget.ShapeTextView

import java.util.Random

import unnamed.AppConfigHolder
import unnamed.AccountUtils
import unnamed.DebugConfig
import unnamed.DialogFactory
import unnamed.EventBus
import unnamed.FeatureFlags
import unnamed.LivePermissionEvent
import unnamed.Logger
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.StringUtils
import unnamed.ToastHelper
import unnamed.UserInfoUtils

class MatchOrOpenLive(
    var manager: PageManager
) {
    val TAG = "MatchOrOpenLive"

    /**
     * Invoked only from startLive, after the user confirms and the audio permission is already
     * granted.
     */
    var openLive: (() -> Unit)? = null
    /**
     * Built on first use from manager.context, so the context must be valid by the first DAO call.
     */
    private val gameRoomDao by lazy { GameRoomDaoImpl(manager.context) }
    /**
     * Cached dialogs: each is created on first need and reused, and its text and confirm listener
     * are rebound on every show.
     */
    private var startMultiDialog: Dialog? = null
    private var startGameMultiDialog: Dialog? = null
    private var normalLoadingDialog: Dialog? = null
    /**
     * Pulse animators for startMultiDialog; they run forever until that dialog's dismiss listener
     * cancels them.
     */
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    private var hintDialog: Dialog? = null
    private var changeRoomTypeHintDialog: Dialog? = null
    private var ludoGameCloseLiveHintDialog: Dialog? = null

    /**
     * Opens the watch page for the given room as the current user, tagged with permanentRoomLabel.
     */
    private fun jumpWatchLive(roomId: Long, roomType: Int) {
        PageNavigator.openWatchLive(manager.context, LiveListModel().apply {
            uid = AccountUtils.currentUid()
            this.roomId = roomId
            this.roomType = roomType
            labels = permanentRoomLabel?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
        })
    }

    /** 修改房间类型 */
    internal fun changeRoomType(roomId: Long, mode: LiveRoomGameMode, roomType: Int) {
        // The loading indicator shown here is dismissed inside the posted callback, so the
        // response always clears it.
        manager.showloading()
        gameRoomDao.modifyRoomTypeMod(
            RoomTypeMod.Request.newBuilder()
                .setRoomId(roomId)
                .setRoomType(mode.type())
                .build()
        ) { response ->
            manager.post {
                manager.dismissLoading()
                Logger.d(TAG, "checkOpenLiveOtherGameRoom.changeRoomType.response ${response?.code}")
                // On SC_SUCCESS the room opens with the new mode's type; on any other code or a
                // null response it opens with the passed roomType. For example, switching to
                // LudoGameMode fails, so the room opens with roomType unchanged.
                jumpWatchLive(
                    roomId,
                    if (response?.code == ResultResponse.Code.SC_SUCCESS) mode.type() else roomType
                )
            }
        }
    }

    /** 检查常驻房是否可以开房,可以继续开房 */
    private fun checkOpenLiveOtherGameRoom(
        mode: LiveRoomGameMode,
        openLive: () -> Unit,
        function: (Long, Int) -> Unit
    ) {
        // Sends prepareRequest for a permanent live. Only SC_LIVE_ROOM_OPEN_PERMANENT_ROOM takes
        // the permanent-room branch; every other code starts a new live through openLive.
        manager.showloading()
        gameRoomDao.getRoomPrepare(prepareRequest) { model ->
            Logger.d(
                TAG,
                "checkOpenLiveOtherGameRoom code =  ${model?.code}  ,roomId = ${model?.roomId ?: 0} , roomType = ${model?.roomType ?: "没有"}"
            )
            manager.post {
                manager.dismissLoading()
                model ?: return@post openLive()
                if (model?.code == ResultResponse.Code.SC_LIVE_ROOM_OPEN_PERMANENT_ROOM) {
                    // A permanent room whose current type is Ludo must have its game state checked
                    // before its type can change.
                    if (LiveRoomGameMode.LudoGameMode.type() == model.roomType) {// ludo检查是否在游戏中
                        permanentLivingCheckLudoState(
                            model.roomId,
                            SharkGameId.G0010001
                        ) { status ->
                            manager.post {
                                if (status == 1) {// 在游戏中
                                    // Status 1 means a Ludo game is in progress, so the user is
                                    // asked to close that live; the empty lambda means nothing
                                    // further runs after the jump.
                                    playingLudoGame(model.roomId, model.roomType, {})
                                } else {// 没有游戏中
                                    // For MultiRoomMode, showHintDialog skips the dialog and calls
                                    // function at once; otherwise function runs only after the
                                    // user confirms.
                                    showHintDialog(
                                        "checkOpenLiveOtherGameRoom.SC_LIVE_ROOM_OPEN_PERMANENT_ROOM ludo没有游戏中",
                                        mode
                                    ) { function(model.roomId, model.roomType) }
                                }
                            }
                        }
                    } else {// 其他游戏需要切换房类型

                        // For a permanent room of any other type, confirming the hint calls
                        // function, which switches the room type and opens the room.
                        showHintDialog(
                            "checkOpenLiveOtherGameRoom.SC_LIVE_ROOM_OPEN_PERMANENT_ROOM 其他游戏需要切换房类型",
                            mode
                        ) {// 其他游戏
                            function(model.roomId, model.roomType)
                        }


                    }
                } else {
                    openLive()
                }
            }
        }
    }

    /**
     * 常驻房检查Ludo游戏状态
     * @param roomId 常驻房间id
     * @param callback status: 1:游戏中
     */
    private fun permanentLivingCheckLudoState(
        roomId: Long,
        sharkGameId: SharkGameId,
        callback: (status: Int) -> Unit
    ) {
        // Shows loading, queries the shark game room status, then on the main thread dismisses
        // loading and passes the raw status on. Callers treat only 1 as a game in progress.
        Logger.d(TAG, "permanentLivingCheckLudoState.gameRoomStatus run ")
        manager.showloading()
        val builder = SharkGameRoomStatus.Request.newBuilder()
        builder.roomId = roomId
        builder.gameId = sharkGameId
        gameRoomDao.gameRoomStatus(builder.build()) { status ->
            Logger.d(TAG, "permanentLivingCheckLudoState.gameRoomStatus status = " + status)
            manager.post {
                manager.dismissLoading()
                callback(status)
            }
        }
    }

    /**
     *  提示关闭Ludo直播间，确认后跳转到目标常驻房间
     */
    internal fun playingLudoGame(
        roomId: Long,
        roomType: Int,
        callback: () -> Unit
    ) {
        Logger.d(
            TAG,
            "playingLudoGame , params = roomId:$roomId , roomType:$roomType"
        )
        // Confirming first opens the room with roomType and then runs callback; the cancel button
        // only dismisses the dialog.
        showLudoCloseLiveHintDialog {
            jumpWatchLive(roomId, roomType)
            callback()
        }

    }

    /**
     * The hint text depends on whether the target mode is MultiRoomMode. The dialog is built once,
     * and its confirm listener is rebound on every call so it uses the current mode and openLive.
     */
    private fun showChangeRoomTypeHintDialog(
        mode: LiveRoomGameMode,
        openLive: (mode: LiveRoomGameMode) -> Unit
    ) {
        Logger.d(TAG, "showHintDialog mode = $mode ， openLive  $openLive")
        val hint = if (mode == LiveRoomGameMode.MultiRoomMode) {
            manager.getString(R.string.uplive_currency10_890)
        } else {
            manager.getString(R.string.uplive_currency08_890)
        }
        if (changeRoomTypeHintDialog == null) {
            val hintDialog = LiveGameDialogHolder.createHintDialog(
                manager.context,
                "",
                hint,
                manager.getString(R.string.ok),
                manager.getString(R.string.cancel),
                null
            ) {
                // This lambda is bound only when the dialog is built, so it refers to the cached
                // field and not to any per-call argument.
                changeRoomTypeHintDialog?.dismiss()
            }
            changeRoomTypeHintDialog = hintDialog
        }

        // Reset on every call because the cached dialog may still hold the text for a different
        // mode.
        changeRoomTypeHintDialog?.findViewById<TextView?>(R.id.hintTips)?.let {
            it.visibility = if (hint.isNotEmpty()) View.VISIBLE else View.GONE
            it.text = hint
        }

        // Replacing the listener drops the previous call's closure, so a stale mode is never
        // opened.
        changeRoomTypeHintDialog?.findViewById<TextView?>(R.id.highlightBtn)
            ?.setOnClickListener {
                changeRoomTypeHintDialog?.dismiss()
                openLive(mode)
            }
        changeRoomTypeHintDialog?.show()

    }

    /**
     * Same cached-dialog pattern as above, but with a fixed hint and the close label on the
     * confirm button.
     */
    private fun showLudoCloseLiveHintDialog(closeLive: () -> Unit) {
        val hint = manager.getString(R.string.uplive_currency05_890)
        if (ludoGameCloseLiveHintDialog == null) {
            val hintDialog = LiveGameDialogHolder.createHintDialog(
                manager.context,
                "",
                hint,
                manager.getString(R.string.uplive_voiceroom_linking_popup_close_850),
                manager.getString(R.string.cancel),
                null
            ) {
                ludoGameCloseLiveHintDialog?.dismiss()
            }
            ludoGameCloseLiveHintDialog = hintDialog
        }

        ludoGameCloseLiveHintDialog?.findViewById<TextView?>(R.id.hintTips)?.let {
            it.visibility = if (hint.isNotEmpty()) View.VISIBLE else View.GONE
            it.text = hint
        }

        ludoGameCloseLiveHintDialog?.findViewById<TextView?>(R.id.highlightBtn)
            ?.setOnClickListener {
                ludoGameCloseLiveHintDialog?.dismiss()
                closeLive()
            }
        ludoGameCloseLiveHintDialog?.show()

    }


    /**
     * MultiRoomMode needs no confirmation and runs openLive at once. Other modes show a hint
     * formatted with the game's display name.
     */
    fun showHintDialog(tag: String, mode: LiveRoomGameMode, openLive: () -> Unit) {
        Logger.d(TAG, "showHintDialog tag = $tag , mode = $mode")
        if (mode == LiveRoomGameMode.MultiRoomMode) {
            openLive()
            return
        }
        val hint = StringUtils.format(
            manager.getString(R.string.uplive_currency04_890),
            mode.getShowGameName()
        )
        if (hintDialog == null) {
            val hintDialog = LiveGameDialogHolder.createHintDialog(
                manager.context,
                "",
                hint,
                manager.getString(R.string.grade_up_msg6),
                manager.getString(R.string.cancel),
                null
            ) {
                // Uses this.hintDialog because the local val declared just above hides the field.
                this.hintDialog?.dismiss()
            }
            this.hintDialog = hintDialog
        }

        hintDialog?.findViewById<TextView?>(R.id.hintTips)?.let {
            it.visibility = if (hint.isNotEmpty()) View.VISIBLE else View.GONE
            it.text = hint
        }

        // Outside the if block, hintDialog means the cached field again, so the listener is
        // rebound on the reused dialog.
        hintDialog?.findViewById<TextView?>(R.id.highlightBtn)?.setOnClickListener {
            hintDialog?.dismiss()
            openLive()
        }
        hintDialog?.show()

    }

    /**
     * The dialog is set up only on the first call. The close listener is rebound on every call, so
     * it cancels the DAO request with the current call's tag and reports CALLBACK_FAIL to the
     * current callback.
     */
    private fun showMultiDialog(tag: String, callback: ((status: Int) -> Unit)? = null) {
        if (startGameMultiDialog == null) {
            val inflate = LayoutInflater.from(manager.context)
                .inflate(R.layout.dialog_multi_start_game, null)
            startGameMultiDialog =
                DialogFactory.createDialog(inflate, manager.context, -1, -2)

            startGameMultiDialog?.findViewById<PPImageView>(R.id.sdvMyAvatar)
                ?.setAutoPlayUrl(UserInfoUtils.currentAvatarUrl())
            startGameMultiDialog?.findViewById<PPImageView>(R.id.sdvMatchGamePk)
                ?.setAutoPlayUrl(RemoteResourceUtils.GAME_MATCH_PK)
            startGameMultiDialog?.findViewById<PPImageView>(R.id.sdvMatchAvatar)
                ?.setAutoPlayUrl(RemoteResourceUtils.GAME_MATCH_AVATARS)
            startGameMultiDialog?.findViewById<PPImageView>(R.id.sdvMatchGameRedSmile)
                ?.setAutoPlayUrl(RemoteResourceUtils.GAME_MATCH_RED)
            startGameMultiDialog?.findViewById<PPImageView>(R.id.sdvMatchGameBlueSmile)
                ?.setAutoPlayUrl(RemoteResourceUtils.GAME_MATCH_BLUE)
        }
        startGameMultiDialog?.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            gameRoomDao.cancelRequest(tag)
            startGameMultiDialog?.dismiss()
            callback?.invoke(CALLBACK_FAIL)
        }
        // Translation is reset before each show. The animation is posted so that width is measured
        // after layout; the red panel slides right by its own width over 500 ms.
        startGameMultiDialog?.findViewById<View?>(R.id.clMatchGameRed)?.apply {
            translationX = 0f
            post {
                val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("translationX", 0f, width * 1.0f),
                )
                objectAnimator.duration = 500
                objectAnimator.start()
            }
        }
        // Starts when the panel slide ends (500 ms delay) and travels 1.6 widths. Alpha stays 1
        // until 0.8 of the 500 ms run (400 ms), then fades to 0 over the last 100 ms.
        startGameMultiDialog?.findViewById<View?>(R.id.ivMatchGameRedLight)?.apply {
            translationX = 0f
            post {

                val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder
                        .ofFloat("translationX",
                            0f, width * 1.6f),
                    PropertyValuesHolder
                        .ofKeyframe(
                            "alpha",
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.8f, 1f),
                            Keyframe.ofFloat(1f, 0f),
                        )
                )
                objectAnimator.startDelay = 500
                objectAnimator.duration = 500
                objectAnimator.start()
            }
        }
        // Mirrors the red panel: a negative width slides the blue panel left.
        startGameMultiDialog?.findViewById<View?>(R.id.clMatchGameBlue)?.apply {
            translationX = 0f
            post {
                val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder
                        .ofFloat("translationX", 0f, -width * 1.0f),
                )
                objectAnimator.duration = 500
                objectAnimator.start()
            }
        }
        // Mirrors the red light toward the left, with the same delay and fade timing.
        startGameMultiDialog?.findViewById<View?>(R.id.ivMatchGameBlueLight)?.apply {
            translationX = 0f
            post {
                val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder
                        .ofFloat("translationX", 0f, -width * 1.6f),
                    PropertyValuesHolder
                        .ofKeyframe(
                            "alpha",
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.8f, 1f),
                            Keyframe.ofFloat(1f, 0f),
                        )
                )
                objectAnimator.startDelay = 500
                objectAnimator.duration = 500
                objectAnimator.start()
            }
        }
        // Shows only when the activity is not finishing and the dialog is not already visible, so
        // repeated calls do not show it twice.
        if (!manager.context.isFinishing && startGameMultiDialog?.isShowing == false) {
            startGameMultiDialog?.show()
        }
    }

    /** 开播确认弹窗
     * @param source 开播时候的来源
     * @param mode 游戏类型
     * @param callback status: [MatchOrOpenLive.CALLBACK_FAIL] 出错或没有录音权限 [MatchOrOpenLive.CALLBACK_SUC] 开播
     */
    @JvmOverloads
    fun startLive(
        gaming: Boolean = false,
        mode: LiveRoomGameMode = LiveRoomGameMode.LudoGameMode,
        source: MatchOrOpenLiveSourceType = CLICK_MATCH_FROM_OTHER,
        callback: ((status: Int) -> Unit)? = null
    ) {
        // All work is posted to the manager. Any exception while building the confirm dialog
        // reports CALLBACK_FAIL and is logged.
        Logger.d(TAG, "sourceType = ${source.sourceTypeName}" + "game mode = " + mode.testGameName())
        manager.post {
            try {
                val event = LivePermissionEvent(0)
                    .setPage("social")
                    .setSourceType(source.type())
                    .setGameMode(mode.type())
                event.setNeedDialog(true)
                event.gaming = gaming

                // The permission is read once when the dialog is built, not when the user taps
                // confirm.
                val noAudioPermission = ContextCompat.checkSelfPermission(
                    manager.context,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
                val dialogFactory = DialogFactory(manager.context)

                dialogFactory.showTwoButtonDialog(
                    null,
                    manager.context.getString(R.string.game_match_970),
                    manager.context.getString(AppConfigHolder.instance.config.cancelId),
                    manager.context.getString(AppConfigHolder.instance.config.okId),
                    { _, _ -> },
                    { _, _ ->
                        if (noAudioPermission) {
                            // Without the audio permission the live never starts. On M and later
                            // the event is posted; below M an alert names the app. Both paths
                            // report CALLBACK_FAIL.
                            ClientStatisticsReporter.saveEnterLudoGameEvent(2, 1)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                EventBus.post(event)
                            } else {
                                manager.showAlert(
                                    StringUtils.format(
                                        manager.context.getString(R.string.permission_audio),
                                        manager.context.getString(R.string.app_name)
                                    )
                                )
                            }
                            callback?.invoke(CALLBACK_FAIL)
                        } else {
                            // With the permission, the event is posted, the caller gets
                            // CALLBACK_SUC, and then openLive runs.
                            EventBus.post(event)
                            callback?.invoke(CALLBACK_SUC)
                            openLive?.invoke()
                        }
                    }
                )

            } catch (e: Exception) {
                callback?.invoke(CALLBACK_FAIL)
                Logger.logException(e)
            }
        }
    }

    /**
     * 开始匹配
     * @param source 匹配时候的来源
     * @param mode 游戏类型
     * @param showMultiDialog 是否显示匹配弹窗
     * @param callback status: [MatchOrOpenLive.CALLBACK_FAIL] 匹配失败或取消 [MatchOrOpenLive.CALLBACK_SUC] 匹配成功
     */
    @JvmOverloads
    fun startMatch(
        source: MatchOrOpenLiveSourceType = CLICK_MATCH_FROM_OTHER,
        mode: LiveRoomGameMode = LiveRoomGameMode.LudoGameMode,
        showMultiDialog: Boolean = true,
        callback: ((status: Int) -> Unit)? = null
    ) {
        // Recorded before the level gate, so blocked attempts are counted too.
        ClientStatisticsReporter.saveStatistics("click_match", source.type(), mode.type())

        // Identifies this match request to cancelRequest; the same source and mode always produce
        // the same tag.
        val tag = "source=${source},mode=${mode.type()}"

        // 等级不足时不能进入游戏
        if (source == CLICK_MATCH_FROM_BATTLE_TYPE || source == CLICK_MATCH_FROM_PARTY_TYPE) {
            val download = UserInfoUtils.currentUserInfo().grade
            val levelLimit = AccountUtils.enterGameLevel(EnterGameLevelType.LIVE)
            if (download < levelLimit) {
                val string = manager.context.getString(R.string.lv_go_game, levelLimit.toString())
                ToastHelper.makeText(manager.context, string, Toast.LENGTH_SHORT).show()
                callback?.invoke(CALLBACK_FAIL)
                return
            }
        }
        when (source) {
            CLICK_MATCH_FROM_BATTLE_TYPE -> {
                if (DebugConfig.isDebugMode())
                    Logger.d(TAG, "首页匹配埋点 click_battle_match")
                ClientStatisticsReporter.saveStatistics("click_battle_match")

            }
            CLICK_MATCH_FROM_PARTY_TYPE -> {
                if (DebugConfig.isDebugMode())
                    Logger.d(TAG, "首页派对埋点 click_party_ludo_match")
                ClientStatisticsReporter.saveStatistics("click_party_ludo_match")
            }
            else -> {
            }
        }
        if (showMultiDialog) {
            showMultiDialog(tag, callback)
        } else {
            // The loading dialog consumes the back key, so the back key cannot dismiss it. It is
            // created once, so its listeners keep the first call's tag and callback.
            if (normalLoadingDialog == null) {
                normalLoadingDialog = DialogFactory(manager.context).createLoadingDialog()
                normalLoadingDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(
                        dialog: DialogInterface?,
                        keyCode: Int,
                        event: KeyEvent?
                    ): Boolean {
                        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK)
                            return true
                        return false
                    }
                })
                // Runs only when the dialog is cancelled, not when dismissMultiDialog closes it on a
                // result; it then cancels the tagged request and reports CALLBACK_FAIL.
                normalLoadingDialog?.setOnCancelListener {
                    gameRoomDao.cancelRequest(tag)
                    normalLoadingDialog?.dismiss()
                    callback?.invoke(CALLBACK_FAIL)
                }
            }
            if (!manager.context.isFinishing && normalLoadingDialog?.isShowing == false) {
                normalLoadingDialog?.show()
            }
        }
        // The request goes out whichever dialog was shown; startMatch passes no matchResult.
        startMatchRequest(source, mode, tag, callback)
    }

    fun startMatchRequest(
        source: MatchOrOpenLiveSourceType = CLICK_MATCH_FROM_OTHER,
        mode: LiveRoomGameMode = LiveRoomGameMode.LudoGameMode,
        tag: String,
        callback: ((status: Int) -> Unit)? = null,
        matchResult: ((status: Int, roomId: Long, roomUid: Long) -> Unit)? = null
    ) {
        // 延迟后再请求匹配
        val delayTime = (Random().nextInt(1) + 2) * 1000L
        // nextInt(1) always returns 0, so the delay is always (0 + 2) * 1000 = 2000 ms before
        // requestMatch runs.
        manager.postDelayed({ requestMatch(mode, tag, matchResult, source, callback) }, delayTime)
    }

    /**
     * 执行匹配的实际动作
     */
    private fun requestMatch(
        mode: LiveRoomGameMode,
        tag: String,
        matchResult: ((status: Int, roomId: Long, roomUid: Long) -> Unit)?,
        source: MatchOrOpenLiveSourceType,
        callback: ((status: Int) -> Unit)?
    ) {
        try {
            // The mode is mapped to a game id. A response goes to onMatchRoom, a failure to
            // onMatchFailed.
            val gameId = GameResourceInfo.Games.gameMode2GameId(mode)

            gameRoomDao.getGameRoomLive(tag, gameId, { model ->
                onMatchRoom(source, matchResult, mode, callback, gameId, model)
            }, {
                onMatchFailed(callback, source)
            })


        } catch (e: Exception) {
            Logger.logException(e)
            // When the mapping or the request call throws, matchResult gets CALLBACK_OPEN_LIVE
            // with zero ids. Every source except the two below then falls back to opening the
            // user's own live.
            matchResult?.invoke(CALLBACK_OPEN_LIVE, 0, 0)
            if (source == CLICK_WATCH_CHANGE_ROOM_TYPE) return//观众点击切换房间类型不开播
            if (source == DEEP_LINK_MATCH) return//外部拉起不开播
            openLiveChangeRoomType(mode, source)
        }

    }

    /**
     * 匹配失败后的处理
     */
    private fun onMatchFailed(callback: ((status: Int) -> Unit)?, source: MatchOrOpenLiveSourceType) {

        // The failure callback fires first, whether or not the UI step below runs.
        callback?.invoke(CALLBACK_FAIL)

        // Returns when the matching dialog was built and is now hidden and the loading dialog is
        // not showing, unless the source is a deep link. If the dialog was never built, null ==
        // false is false, so the toast path still runs.
        if (startGameMultiDialog?.isShowing == false && normalLoadingDialog?.isShowing != true && source != DEEP_LINK_MATCH) return
        manager.post {
            dismissMultiDialog()
            manager.showToastSys(R.string.net_error_refresh)
        }
    }

    /**
     * 服务端返回匹配到的结果处理
     */
    private fun onMatchRoom(
        source: MatchOrOpenLiveSourceType,
        matchResult: ((status: Int, roomId: Long, roomUid: Long) -> Unit)?,
        mode: LiveRoomGameMode,
        callback: ((status: Int) -> Unit)?,
        gameId: Int,
        model: GameLiveRoomMatchModel?
    ) {
        // A null model is dropped without invoking any callback.
        if (model == null) return

        // 匹配弹窗已关闭时不再处理
        if (startGameMultiDialog?.isShowing == false && normalLoadingDialog?.isShowing != true && source != DEEP_LINK_MATCH) return

        Logger.d(TAG, "roomId ${model.roomId}")
        // Null, 0, or a room owned by the current user all count as no match. For example, roomUid
        // equal to currentUid means the user was matched to their own room.
        if (model.roomId == null || model.roomId == 0L || model.roomUid == UserInfoUtils.currentUid()) {
            // 为空、0L、自己都认为是没有正常匹配到其他直播间
            matchResult?.invoke(CALLBACK_OPEN_LIVE, model.roomId ?: 0, model.roomUid ?: 0)
            if (source == CLICK_WATCH_CHANGE_ROOM_TYPE) return//观众点击切换房间类型不开播
            // A deep link only closes the dialogs; other sources fall back to opening a live and
            // report CALLBACK_FAIL.
            if (source == DEEP_LINK_MATCH) {
                dismissMultiDialog()
            } else {
                openLiveChangeRoomType(mode, source)
                callback?.invoke(CALLBACK_FAIL)
            }
            return
        }

        dismissMultiDialog()
        val roomId: Long = model.roomId ?: 0
        val roomUid: Long = model.roomUid ?: 0
        Logger.d(TAG, "jump live watch roomId $roomId , roomUid $roomUid")

        // Unknown game ids fall back to DEFAULT_VAL. The enum's string is the label, sent with 0
        // for guests and 1 otherwise.
        val forNumber =
            SharkGameId.forNumber(gameId) ?: SharkGameId.DEFAULT_VAL
        val label = forNumber.toString()
        ClientStatisticsReporter.saveSilverEnterGamesEvent(label, if (UserInfoUtils.isGuest()) 0 else 1)

        // 匹配成功
        matchResult?.invoke(CALLBACK_MATCH, roomId, roomUid)

        // The audience change-room flow receives only matchResult; it gets no callback and no
        // navigation.
        if (source == CLICK_WATCH_CHANGE_ROOM_TYPE) return//观众点击切换房间类型不开播

        callback?.invoke(CALLBACK_SUC)
        ClientStatisticsReporter.saveEnterLudoGameEvent(2, 2)
        // Navigates into the matched room by owner uid and room id.
        PageNavigator.openLiveRoom(manager.context, roomUid, roomId, true, false)

        ClientStatisticsReporter.saveStatistics("enter_room", source.type(), mode.type())
    }

    /**
     * Hides whichever of the three matching dialogs is showing. It does nothing once the activity
     * is finishing and logs any exception instead of throwing.
     */
    fun dismissMultiDialog() {
        try {
            if (manager.context.isFinishing)
                return

            if (startMultiDialog?.isShowing == true) {
                startMultiDialog?.dismiss()
            }

            if (startGameMultiDialog?.isShowing == true) {
                startGameMultiDialog?.dismiss()
            }

            if (normalLoadingDialog?.isShowing == true) {
                normalLoadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {
        /**
         * FAIL and SUC go to status callbacks, while MATCH and OPEN_LIVE go to matchResult.
         */
        const val CALLBACK_FAIL = 0
        const val CALLBACK_SUC = 1
        const val CALLBACK_MATCH = 3
        const val CALLBACK_OPEN_LIVE = 4

    }

    /**
     * Builds a fresh prepare request on each read, always with the PERMANENTLIVE model.
     */
    val prepareRequest: RoomAnchorLivePrepare.Request
        get() {
            val mode = LiveModel.PERMANENTLIVE
            return RoomAnchorLivePrepare.Request.newBuilder()
                .setLiveModel(mode)
                .build()
        }

    /**
     * 检查常驻房后开播，或切换常驻房的房间类型
     */
    fun openLiveChangeRoomType(mode: LiveRoomGameMode, source: MatchOrOpenLiveSourceType) {
        // Always closes the matching dialogs first. It proceeds only when gunHeroEnabled is set or
        // the mode is GunHeroGameMode; otherwise it shows a match-failure toast.
        Logger.d(TAG, "openLiveChangeRoomType mode = $mode ,source = $source")
        dismissMultiDialog()
        if (FeatureFlags.gunHeroEnabled || mode == LiveRoomGameMode.GunHeroGameMode) {
            // Runs only when a permanent room is already open: it switches that room to mode and
            // opens it for watching.
            val function = { lId: Long, lType: Int ->
                Logger.d(TAG, "checkOpenLiveOtherGameRoom.jumpRoom mode = $mode")
                changeRoomType(lId, mode, lType)
            }
            // 开播前检查是否有常驻房在开播，如果有，看是否需要关闭常驻房的Ludo游戏
            checkOpenLiveOtherGameRoom(mode, { startLive(true, mode, source) }, function)
        } else {
            manager.showToastSys(R.string.multilive_match_failure)
        }
    }

    /** 在直播间页面，观众提示用户切换房间类型 */
    fun openLivePageChangeRoomType(
        roomId: Long,
        roomTypeNow: Int,
        roomType: Int,
        callback: () -> Unit
    ) {
        Logger.d(
            TAG,
            "openLivePageChangeRoomType , params = roomId:$roomId , roomTypeNow:$roomTypeNow , roomType:$roomType , callback:$callback"
        )
        val roomGameModeNow = LiveRoomGameMode.Modes.getRoomGameMode(roomTypeNow)
        val roomGameMode = LiveRoomGameMode.Modes.getRoomGameMode(roomType)
        // A Ludo room with a game in progress gets the close prompt and is reopened with
        // roomTypeNow. Otherwise the change-type hint runs callback and then changeRoomType.
        if (roomGameModeNow == LiveRoomGameMode.LudoGameMode) {
            // Ludo房间
            permanentLivingCheckLudoState(roomId, SharkGameId.G0010001) { status ->
                manager.post {
                    if (status == 1) {// 在游戏中
                        playingLudoGame(roomId, roomTypeNow) {
                            callback()
                        }
                    } else {// 没有游戏中
                        showChangeRoomTypeHintDialog(roomGameMode) {
                            callback()
                            // If the change fails, changeRoomType opens the room with roomType,
                            // the requested type, not roomTypeNow.
                            changeRoomType(roomId, roomGameMode, roomType)
                        }
                    }
                }
            }
        } else {
            // For non-Ludo rooms the hint is shown at once; its confirm passes back the mode that
            // showChangeRoomTypeHintDialog received.
            val function = { lRoomGameMode: LiveRoomGameMode ->
                Logger.d(
                    TAG,
                    "openLivePageChangeRoomType showChangeRoomTypeHintDialog callback mode = $lRoomGameMode , roomType = $roomType"
                )
                callback()
                changeRoomType(roomId, lRoomGameMode, roomType)
            }
            Logger.d(
                TAG,
                "openLivePageChangeRoomType showChangeRoomTypeHintDialog mode = $roomGameMode"
            )
            showChangeRoomTypeHintDialog(roomGameMode, function)
        }
    }

    fun showMultiMatch(cancel: () -> Unit) {

        // Records a match click with the NOW source and MultiRoomMode before any UI work.
        ClientStatisticsReporter.saveStatistics(
            "click_match",
            CLICK_MATCH_FROM_NOW_TYPE.type(),
            LiveRoomGameMode.MultiRoomMode.type()
        )

        // Built once: two background circles scale from 1 to 1.9 and fade out over 2000 ms,
        // repeating forever. The second starts 1000 ms later, so the two pulses alternate. The
        // dialog is not cancelable, so only the close button dismisses it.
        if (startMultiDialog == null) {
            val inflate =
                LayoutInflater.from(manager.context).inflate(R.layout.dialog_multi_start_ludo, null)
            startMultiDialog = DialogFactory.createDialog(inflate, manager.context, -1, -2)

            val sdvLeft = inflate.findViewById<PPImageView>(R.id.sdvLeft)
            sdvLeft.setAutoPlayUrl(R.mipmap.match_eye)
            inflate.findViewById<PPImageView>(R.id.sdvRight).setAutoPlayUrl(R.mipmap.match_eye)
            startMultiDialog?.window?.setWindowAnimations(R.style.DialogSmallToBigAnim)
            val ivMatchBg1 = inflate.findViewById<ShapeTextView>(R.id.ivMatchBg1)
            val ivMatchBg2 = inflate.findViewById<ShapeTextView>(R.id.ivMatchBg2)
            val ivMatchTop = inflate.findViewById<ImageView>(R.id.ivMatchTop)
            // The same holders feed both animators, so both circles follow identical scale and
            // fade curves.
            val holder1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.9f)
            val holder2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.9f)
            val p3 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
            animator1 = ObjectAnimator.ofPropertyValuesHolder(ivMatchBg1, holder1, holder2, p3)
            animator1?.repeatCount = ValueAnimator.INFINITE
            animator1?.interpolator = DecelerateInterpolator()
            animator1?.duration = 2000

            animator2 = ObjectAnimator.ofPropertyValuesHolder(ivMatchBg2, holder1, holder2, p3)
            animator2?.repeatCount = ValueAnimator.INFINITE
            animator2?.interpolator = DecelerateInterpolator()
            animator2?.duration = 2000
            animator2?.startDelay = 1000
            // Dismissal cancels both pulses so they do not keep running while the dialog is
            // hidden.
            startMultiDialog?.setOnDismissListener {
                animator1?.cancel()
                animator2?.cancel()
            }
            startMultiDialog?.setCancelable(false)

        }


        val ivMatchBg1 = startMultiDialog?.findViewById<ShapeTextView>(R.id.ivMatchBg1)
        val ivMatchBg2 = startMultiDialog?.findViewById<ShapeTextView>(R.id.ivMatchBg2)
        val ivMatchTop = startMultiDialog?.findViewById<ImageView>(R.id.ivMatchTop)
        // Cancel leaves the circles at whatever scale they had reached, so scale is reset to 1
        // before each show.
        ivMatchBg1?.scaleX = 1.0f
        ivMatchBg1?.scaleY = 1.0f
        ivMatchBg2?.scaleX = 1.0f
        ivMatchBg2?.scaleY = 1.0f

        // Rebound on each call so the close button runs the current cancel lambda.
        startMultiDialog?.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            startMultiDialog?.dismiss()
            cancel()
        }

        ivMatchTop?.setImageResource(R.mipmap.icon_match_face)
        ivMatchBg1?.setBgColor(manager.getColor(R.color.multi_match))
        ivMatchBg2?.setBgColor(manager.getColor(R.color.multi_match))
        // Restarts both pulses every time the dialog is shown again.
        animator1?.start()
        animator2?.start()
        // Shown only when the activity is not finishing and the dialog is not already visible.
        if (!manager.context.isFinishing && startMultiDialog?.isShowing == false) {
            startMultiDialog?.show()
        }

    }


}
