/*
 * Runs a match-or-go-live flow on a LiveManager's screen. onClickMatch applies a level gate for
 * two sources and shows a versus dialog with sliding animations. After a two-second delay it
 * queries a game room: a nonzero room id jumps to watching that room, while a missing or zero id,
 * or a thrown exception, falls back to startLiveMatch (or a failure toast when openLiveEnabled is
 * false). startLiveMatch loads game resources, checks live permissions, and then either opens the
 * permission screen, shows a message, or posts an event and calls openLive. Both dialogs are built
 * once and reused, and matchTag and matchRequestId tie the delayed request to the close button;
 * showMatchingDialog is a separate breathing-ring dialog with a caller-supplied cancel action.
 */
package com.ixdevex.uplive.ppgame.live.dialog

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.aig.ludoup.R
import com.ixdevex.game.download.GameDownloadHelper
import com.ixdevex.game.utils.EnterGameLevelType
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.main.home.RequestPermissionActivity
import com.ixdevex.uplive.utils.AlertDialogBuilder
import com.ixdevex.uplive.widget.ShapeTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Random
import unnamed.Analytics
import unnamed.AvatarUrls
import unnamed.CollectionUtils2
import unnamed.EventBusUtils
import unnamed.EventMessage
import unnamed.GameEnterManager
import unnamed.GameInfoModel
import unnamed.GameMode
import unnamed.GameRoomRepository
import unnamed.LiveJumper
import unnamed.LiveManager
import unnamed.Logger
import unnamed.Navigator
import unnamed.NetworkUtils
import unnamed.ToastUtils
import unnamed.UserPreferences

/**
 * 游戏房间直播匹配对话框管理类
 * 负责处理游戏匹配流程、匹配动画展示和房间跳转
 */
class LiveMatchDialog(var manager: LiveManager) {

    /**
     * Built on the first showMatchingDialog call and reused afterwards; its dismiss listener
     * cancels both ring animators, so any path that dismisses it also stops the animation.
     */
    private var startMultiDialog: Dialog? = null  // 匹配动画对话框
    /**
     * Built on the first showStartGameDialog call and reused. onMatchResult and onMatchError treat
     * an existing dialog that is no longer showing as a closed match and drop their result.
     */
    private var startGameMultiDialog: Dialog? = null  // 游戏匹配对话框
    private var animator1: ObjectAnimator? = null  // 动画1（外圈呼吸效果）
    private var animator2: ObjectAnimator? = null  // 动画2（延迟的外圈呼吸效果）
    /**
     * Reassigned on every showStartGameDialog call because the close listener is created only once
     * and must leave the most recent tag, not the first one.
     */
    private var matchTag: String = ""  // 当前匹配请求的标识
    private var matchRequestId = 0  // 关闭匹配时递增，使已排队的匹配请求失效
    /**
     * Invoked only from handleGameReady, on the branch where no permission is missing and no
     * message is returned; while it is null that branch opens nothing.
     */
    var openLive: (() -> Unit)? = null  // 打开直播间回调

    // 游戏房间数据访问对象
    private val gameRoomDao by lazy { GameRoomRepository(manager.getContext()) }

    /**
     * 取消匹配点击事件
     * @param cancel 取消匹配的回调函数
     */
    private fun onCancelClick(cancel: () -> Unit, view: View) {
        // Dismissing fires the dismiss listener set in showMatchingDialog, so both animators are
        // cancelled before the caller's cancel action runs.
        startMultiDialog?.dismiss()
        cancel.invoke()
    }

    /**
     * 请求匹配游戏房间
     * @param tag 匹配请求的标识
     * @param mode 游戏模式
     * @param source 匹配来源类型
     */
    private fun requestMatch(
        tag: String,
        mode: GameMode,
        source: MatchOrOpenLiveSourceType
    ) {
        // Only exceptions thrown synchronously by queryGameInfo reach the catch; failures reported
        // through the error callback go to onMatchError instead.
        try {
            gameRoomDao.queryGameInfo(tag,
                mode.type,
                { model ->
                    // 匹配成功回调
                    onMatchResult(mode, source, model)
                },
                { error ->
                    // 匹配失败回调
                    onMatchError(error)
                })
        } catch (e: Exception) {
            // 异常处理，回退到直接开播流程
            fallbackMatch(mode, source)
            // The exception is logged after the fallback has already started, so a logging problem
            // cannot block the fallback.
            Logger.logException(e)
        }
    }

    /**
     * 处理匹配结果
     * @param mode 游戏模式
     * @param source 匹配来源类型
     * @param model 游戏房间信息模型
     */
    private fun onMatchResult(
        mode: GameMode,
        source: MatchOrOpenLiveSourceType,
        model: GameInfoModel?
    ) {
        // A null model ends quietly. If the versus dialog was built but the user closed it, the
        // result is dropped. If the dialog was never built, the comparison is null == false, which
        // is false, so processing continues.
        if (model == null || (startGameMultiDialog?.isShowing == false)) {
            return
        }
        Logger.d("GameRoomLiveMatch", "roomId " + model.roomId)
        // Null and 0 both count as no room. For example, roomId 0 goes to fallbackMatch, while
        // roomId 123 dismisses the dialogs and jumps to the watch screen.
        if (model.roomId != null && model.roomId != 0L) {
            // 匹配到有效房间，跳转直播间
            dismissDialogs()
            // A missing roomUid is passed to jumpLiveWatch as 0 rather than aborting the jump.
            val roomUid = model.roomUid ?: 0L
            Logger.d("GameRoomLiveMatch", "jump live watch roomId " + model.roomId + " , roomUid " + roomUid)
            // The elvis only turns the nullable property into a Long for jumpLiveWatch; the check
            // above has already rejected null.
            val roomId = model.roomId ?: return
            LiveJumper.jumpLiveWatch(manager.getContext(), roomUid, roomId, true)
            // 埋点：进入房间
            Analytics.trackEvent(
                "enter_room",
                source.type(),
                mode.type
            )
        } else {
            // 房间ID无效，回退到直接开播流程
            fallbackMatch(mode, source)
        }
    }

    /**
     * 处理匹配错误
     * @param error 错误信息
     */
    private fun onMatchError(error: Any?) {
        // Uses the same closed-dialog test as onMatchResult, so a match the user closed shows no
        // network error toast.
        if (startGameMultiDialog?.isShowing == false) {
            return
        }
        dismissDialogs()
        // The toast is posted through the manager instead of being shown inside the error
        // callback.
        manager.post { showNetError() }
    }

    /**
     * 显示网络错误提示
     */
    private fun showNetError() {
        manager.showToastSys(R.string.net_error_refresh)
    }

    /**
     * 匹配失败后的回退处理
     * @param mode 游戏模式
     * @param source 匹配来源类型
     */
    private fun fallbackMatch(mode: GameMode, source: MatchOrOpenLiveSourceType) {
        // Both dialogs are closed before branching, so neither stays over the failure toast or the
        // live-start flow.
        dismissDialogs()
        // The flag is read at fallback time. When it is false, the user gets only a failure toast
        // and no live start is attempted.
        if (!LiveBaseUtil.openLiveEnabled) {
            // 未开启开播功能，显示提示
            manager.showToastSys(R.string.multilive_match_failure)
        } else {
            // 启动直接开播流程
            startLiveMatch(false, mode, source)
        }
    }

    /**
     * 显示开始游戏匹配对话框
     * @param tag 匹配请求的标识
     */
    private fun showStartGameDialog(tag: String) {
        // Set before the build check, so a reused dialog's close button sees this call's tag.
        matchTag = tag
        // Views and image controllers are created only on the first call; later calls reset
        // positions, rerun the animations, and show the dialog again.
        if (startGameMultiDialog == null) {
            val dialogView = LayoutInflater.from(manager.getContext())
                .inflate(R.layout.dialog_multi_start_game, null)
            // createDialog may return null. In that case every later lookup is skipped and the
            // show check at the end is false, so nothing appears.
            startGameMultiDialog =
                AlertDialogBuilder.createDialog(dialogView, manager.getContext(), -1, -2)?.apply {
                    // 关闭按钮
                    findViewById<View>(R.id.ivClose)?.setOnClickListener {
                        // The counter is bumped before leaving the game, so a match request still
                        // queued by onClickMatch sees a changed id and does not run.
                        matchRequestId++
                        gameRoomDao.leaveGame(matchTag)
                        startGameMultiDialog?.dismiss()
                    }
                    // 用户头像
                    findViewById<SimpleDraweeView?>(R.id.sdvMyAvatar)?.setController(
                        Fresco.newDraweeControllerBuilder()
                            .setUri(UserPreferences.getUserAvatar())
                            .setAutoPlayAnimations(true)
                            .build()
                    )
                }

            // PK图
            startGameMultiDialog?.findViewById<SimpleDraweeView?>(R.id.sdvMatchGamePk)?.setController(
                Fresco.newDraweeControllerBuilder()
                    .setUri(AvatarUrls.matchGamePkUrl()).setAutoPlayAnimations(true).build()
            )
            // 匹配头像
            startGameMultiDialog?.findViewById<SimpleDraweeView?>(R.id.sdvMatchAvatar)?.setController(
                Fresco.newDraweeControllerBuilder()
                    .setUri(AvatarUrls.matchAvatarUrl()).setAutoPlayAnimations(true).build()
            )
            // 红色方笑脸
            startGameMultiDialog?.findViewById<SimpleDraweeView?>(R.id.sdvMatchGameRedSmile)
                ?.setController(
                    Fresco.newDraweeControllerBuilder()
                        .setUri(AvatarUrls.redSmileUrl()).setAutoPlayAnimations(true).build()
                )
            // 蓝色方笑脸
            startGameMultiDialog?.findViewById<SimpleDraweeView?>(R.id.sdvMatchGameBlueSmile)
                ?.setController(
                    Fresco.newDraweeControllerBuilder()
                        .setUri(AvatarUrls.blueSmileUrl()).setAutoPlayAnimations(true).build()
                )
        }

        // 初始化红色方位置并执行动画
        startGameMultiDialog?.findViewById<View>(R.id.clMatchGameRed)?.apply {
            // Each show starts from translation 0, because the previous run left these views
            // shifted by their width.
            translationX = 0f
            // Posting defers reading view.width to a later message. animateRedIn moves by exactly
            // that width, so a width of 0 would produce no movement.
            post { animateRedIn(this) }
        }
        startGameMultiDialog?.findViewById<View>(R.id.ivMatchGameRedLight)?.apply {
            translationX = 0f
            post { animateRedLightFade(this) }
        }
        // 初始化蓝色方位置并执行动画
        startGameMultiDialog?.findViewById<View>(R.id.clMatchGameBlue)?.apply {
            translationX = 0f
            post {
                animateBlueIn(this)
            }
        }
        startGameMultiDialog?.findViewById<View>(R.id.ivMatchGameBlueLight)?.apply {
            translationX = 0f
            post {
                animateBlueLightFade(this)
            }
        }

        // No show while the activity is finishing or the dialog is already visible. A null dialog
        // also fails this check.
        if (!manager.getContext().isFinishing && startGameMultiDialog?.isShowing == false) {
            startGameMultiDialog?.show()
        }
    }

    /**
     * 红色方入场动画
     */
    private fun animateRedIn(view: View) {
        // Slides right by one full width; a 300 px view ends at translationX 300.
        val translateXHolder = PropertyValuesHolder.ofFloat(
            "translationX",
            0f, 1 * view.width.toFloat()
        )
        val redIn = ObjectAnimator.ofPropertyValuesHolder(
            view, translateXHolder
        )
        redIn.duration = 500
        redIn.start()
    }

    /**
     * 红色方光效淡出动画
     */
    private fun animateRedLightFade(view: View) {
        // Travels 1.6 widths; a 300 px view ends at translationX 480, beyond where the red side
        // stops.
        val translateXHolder = PropertyValuesHolder.ofFloat(
            "translationX",
            0f, 1.6f * view.width.toFloat()
        )
        // Alpha holds at 1 for the first 80% of the run, then falls to 0. With a 500 ms duration,
        // the fade takes the last 100 ms.
        val alphaHolder = PropertyValuesHolder.ofKeyframe(
            "alpha", Keyframe.ofFloat(0.0f, 1F), Keyframe.ofFloat(0.8f, 1F),
            Keyframe.ofFloat(1.0f, 0F)
        )
        val redLightIn = ObjectAnimator.ofPropertyValuesHolder(view, translateXHolder, alphaHolder)
        // The delay equals the 500 ms slide duration, so the light sweep starts as the red side
        // arrives.
        redLightIn.startDelay = 500
        redLightIn.duration = 500
        redLightIn.start()
    }

    /**
     * 蓝色方入场动画
     */
    private fun animateBlueIn(view: View) {
        // Mirrors the red slide to the left; a 300 px view ends at translationX -300.
        val translateXHolder = PropertyValuesHolder.ofFloat(
            "translationX",
            0f, -1 * view.width.toFloat()
        )
        val blueIn = ObjectAnimator.ofPropertyValuesHolder(view, translateXHolder)
        blueIn.duration = 500
        blueIn.start()
    }

    /**
     * 蓝色方光效淡出动画
     */
    private fun animateBlueLightFade(view: View) {
        // A 300 px view ends at translationX -480, mirroring the red light's 480.
        val translateXHolder = PropertyValuesHolder.ofFloat(
            "translationX",
            0f, -1.6f * view.width.toFloat()
        )
        val alphaHolder = PropertyValuesHolder.ofKeyframe(
            "alpha", Keyframe.ofFloat(0.0f, 1F), Keyframe.ofFloat(0.8f, 1F),
            Keyframe.ofFloat(1.0f, 0F)
        )
        val blueLightIn = ObjectAnimator.ofPropertyValuesHolder(
            view, translateXHolder, alphaHolder
        )
        // Same timing as the red light, so both sweeps start together after the slides finish.
        blueLightIn.startDelay = 500
        blueLightIn.duration = 500
        blueLightIn.start()
    }

    /**
     * 开始开播流程
     * @param gaming 是否游戏中
     * @param mode 游戏模式
     * @param source 匹配来源类型
     */
    @JvmOverloads
    fun startLiveMatch(
        gaming: Boolean = false,
        mode: GameMode = GameMode.LudoMode,
        source: MatchOrOpenLiveSourceType =
            MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER
    ) {
        Logger.d(
            "StartLiveMatchClass",
            "sourceType = " + source.getSourceTypeName() + "game mode = " + mode.testGameName
        )
        // The game mode is converted to the game type used for the resource request.
        val gameType = GameDownloadHelper.toGameType(mode)

        // 请求游戏资源
        GameEnterManager
            .requestGameSource(manager.context, gameType, object : GameEnterManager.GameLoadCallback {
                /**
                 * 游戏加载成功回调
                 */
                override fun onSuccess(url: String) {
                    Logger.d("GameEnter", "onSuccess.url=" + url)
                    // 确保在主线程执行
                    if (manager != null && manager.getContext() != null && !manager.getContext().isFinishing) {
                        // handleGameReady runs only if the activity is still open when loading
                        // succeeds; otherwise the success is ignored.
                        manager.post { handleGameReady(source, mode, gaming) }
                    }
                }

                /**
                 * 游戏加载失败回调
                 */
                override fun onFailure() {
                    Logger.d("GameEnter", "onFailure")
                    // A failed resource load finishes the activity that hosts this manager, not
                    // just the dialog.
                    manager.getContext().finish()
                }

                /**
                 * 处理游戏加载完成后的操作
                 * @param source 匹配来源类型
                 * @param mode 游戏模式
                 * @param gaming 是否游戏中
                 */
                private fun handleGameReady(
                    source: MatchOrOpenLiveSourceType,
                    mode: GameMode,
                    gaming: Boolean
                ) {
                    // 创建事件消息
                    val eventMessage =
                        EventMessage(0).setPage("social").setSource(source.type())
                            .setGameMode(mode.type)
                    // gaming is true only when the caller passes it; fallbackMatch always passes
                    // false.
                    eventMessage.setGaming(gaming)

                    // 检查必要权限
                    val permissionModel =
                        NetworkUtils.checkLivePermissions(manager.getContext())
                            ?: return

                    // Missing permissions take precedence over any message. Only with no missing
                    // permissions and an empty message does the event get posted.
                    if (CollectionUtils2.isNotEmpty(permissionModel.permissions)) {
                        // 需要请求缺失的权限
                        val bundle = Bundle()
                        // The !! relies on the non-empty check above having just passed for the
                        // same list.
                        bundle.putStringArray(
                            "permissionCode",
                            permissionModel.permissions!!.toTypedArray<String>()
                        )
                        // The bundle carries the event tag, source type and game mode along with
                        // the permission codes; openLive is not invoked on this branch.
                        bundle.putString("from_tag", eventMessage.buildTag())
                        bundle.putInt("open_live_source", source.type())
                        bundle.putInt("open_live_game_mode", mode.type)
                        Navigator.startActivity(
                            manager.getContext(), RequestPermissionActivity::class.java, bundle
                        )
                    } else if (!TextUtils.isEmpty(permissionModel.message)) {
                        // 显示权限提示信息
                        manager.showAlert(permissionModel.message)
                    } else {
                        // 权限已获取，发送事件并打开直播
                        EventBusUtils.post(eventMessage.setFromTag(eventMessage.buildTag()))
                        // Runs after the event has been posted; with a null callback the event is
                        // still sent.
                        openLive?.invoke()
                    }
                }
            })
    }

    /**
     * 点击匹配按钮（有默认参数重载）
     * @param source 匹配来源类型
     * @param mode 游戏模式
     */
    @JvmOverloads
    fun onClickMatch(
        source: MatchOrOpenLiveSourceType =
            MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER,
        mode: GameMode = GameMode.LudoMode
    ) {
        // 记录点击匹配事件
        Analytics.trackEvent(
            "click_match",
            source.type(),
            mode.type
        )

        // The same tag is later passed to leaveGame, so both must be built from the same source
        // and mode.
        val tag = "source=" + source + ",mode=" + mode.type

        // 等级校验（特定来源需要）
        if (source == MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_BATTLE_TYPE
            || source == MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_PARTY_TYPE
        ) {
            // Only battle and party sources are gated; every other source skips straight to the
            // extra analytics.
            val userLevel = UserPreferences.getProfileModel().getGrade()
            val enterGameLevel = UserPreferences.getEnterGameLevel(EnterGameLevelType.LIVE)
            // Example: grade 3 with a required level of 5 shows a toast naming 5 and returns. By
            // then click_match has already been recorded, but no dialog or request follows.
            if (userLevel < enterGameLevel) {
                // 等级不足，显示提示
                val message = manager.getContext().getString(
                    R.string.lv_go_game,
                    enterGameLevel.toString()
                )
                ToastUtils.makeText(manager.getContext(), message, android.widget.Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }

        // 特定来源的额外埋点
        when (source) {
            // Each of these sources records one extra event; the debug log around it is written
            // only in debug builds.
            MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_BATTLE_TYPE -> {
                if (BuildVariant.isDebug()) {
                    Logger.d(
                        "MatchOrOpenLive",
                        "首页匹配埋点 click_battle_match"
                    )
                }
                Analytics.trackEvent("click_battle_match")
            }

            MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_PARTY_TYPE -> {
                if (BuildVariant.isDebug()) {
                    Logger.d(
                        "MatchOrOpenLive",
                        "首页派对埋点 click_party_ludo_match"
                    )
                }
                Analytics.trackEvent("click_party_ludo_match")
            }

            else -> {}
        }

        // 显示匹配对话框并开始匹配
        showStartGameDialog(tag)
        // 延迟后执行匹配请求（nextInt(1) 恒为 0，即 2 秒）
        val delayMs = (2 + Random().nextInt(1)) * 1000L
        // The id is captured when the request is posted. Example: click captures 0, the close
        // button raises it to 1, and the delayed run sees 0 != 1 and returns without querying.
        val requestId = matchRequestId
        manager.postDelayed(
            object : Runnable {
                override fun run() {
                    // A request whose dialog was closed during the delay is skipped here; there is
                    // no other cancellation of the posted runnable.
                    if (requestId != matchRequestId) return
                    // The same tag is used by the close button's leaveGame call through matchTag.
                    requestMatch(tag, mode, source)
                }
            }, delayMs
        )
    }

    /**
     * 关闭所有对话框
     */
    fun dismissDialogs() {
        // Any exception from dismissing is caught and logged, so callers such as onMatchResult
        // continue to the jump or fallback.
        try {
            // Nothing is dismissed once the activity is finishing.
            if (!manager.getContext().isFinishing) {
                // 关闭匹配动画对话框
                startMultiDialog?.takeIf { it.isShowing }?.dismiss()
                // 关闭游戏匹配对话框
                startGameMultiDialog?.takeIf { it.isShowing }?.dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * 显示匹配动画对话框
     * @param cancel 取消匹配回调
     */
    fun showMatchingDialog(cancel: () -> Unit) {
        // Always records the now-type source and multiplayer mode, whatever the caller is doing.
        Analytics.trackEvent(
            "click_match",
            MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_NOW_TYPE.type(),
            GameMode.MultiplayerMode.type
        )
        // The view, images and animators are created once; later calls reuse them.
        if (startMultiDialog == null) {
            // 初始化匹配对话框
            val dialogView = LayoutInflater.from(manager.getContext())
                .inflate(R.layout.dialog_multi_start_ludo, null)
            // createDialog may return null, so later window, listener and lookup calls on this
            // dialog use safe calls.
            startMultiDialog =
                AlertDialogBuilder.createDialog(dialogView, manager.getContext(), -1, -2)
            // 左右动画图
            dialogView.findViewById<SimpleDraweeView>(R.id.sdvLeft).setController(
                Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res:///" + R.mipmap.match_eye))
                    .setAutoPlayAnimations(true).build()
            )
            dialogView.findViewById<SimpleDraweeView>(R.id.sdvRight).setController(
                Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res:///" + R.mipmap.match_eye))
                    .setAutoPlayAnimations(true).build()
            )
            // Applied once at build time; every later show uses the same window animation.
            startMultiDialog?.window?.setWindowAnimations(R.style.DialogSmallToBigAnim)

            // 呼吸动画控件
            val bg1: ShapeTextView? = dialogView.findViewById(R.id.ivMatchBg1)
            val bg2: ShapeTextView? = dialogView.findViewById(R.id.ivMatchBg2)
            val topImg: ImageView? = dialogView.findViewById(R.id.ivMatchTop)

            // 第一个动画（外圈呼吸）
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.9f)
            // Both rings use these holders: scale 1 to 1.9 while alpha goes 1 to 0, over 2000 ms,
            // repeating forever.
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.9f)
            val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
            animator1 = ObjectAnimator.ofPropertyValuesHolder(bg1, scaleX, scaleY, alpha)
            animator1?.repeatCount = ObjectAnimator.INFINITE
            animator1?.interpolator = DecelerateInterpolator()
            animator1?.duration = 2000

            // 第二个动画（延迟1秒的外圈呼吸）
            animator2 = ObjectAnimator.ofPropertyValuesHolder(bg2, scaleX, scaleY, alpha)
            animator2?.repeatCount = ObjectAnimator.INFINITE
            animator2?.interpolator = DecelerateInterpolator()
            animator2?.duration = 2000
            // The 1000 ms delay is half the 2000 ms period, so the two rings pulse alternately.
            animator2?.startDelay = 1000

            // 对话框关闭时取消动画
            startMultiDialog?.setOnDismissListener { di ->
                animator1?.cancel()
                // Cancelling here pairs with the restart below, so each show begins a fresh run.
                animator2?.cancel()
            }
            // Back press and outside touches cannot close it; only the close button or
            // dismissDialogs can.
            startMultiDialog?.setCancelable(false)
        }

        // 重置动画状态
        val bg1: ShapeTextView? = startMultiDialog?.findViewById(R.id.ivMatchBg1)
        val bg2: ShapeTextView? = startMultiDialog?.findViewById(R.id.ivMatchBg2)
        val topImg: ImageView? = startMultiDialog?.findViewById(R.id.ivMatchTop)
        // Cancelling leaves the rings at a mid-animation scale, so scale is reset to 1 before
        // restarting.
        bg1?.scaleX = 1f
        bg1?.scaleY = 1f
        bg2?.scaleX = 1f
        bg2?.scaleY = 1f
        // 绑定取消按钮事件
        startMultiDialog?.findViewById<View>(R.id.ivClose)?.setOnClickListener { v ->
            onCancelClick(cancel, v)
        }
        // 设置匹配顶部图标和背景色
        topImg?.setImageResource(R.mipmap.icon_match_face)
        // Colors and the top icon are set again on every show, not only when the dialog is built.
        bg1?.setBgColor(manager.getColor(R.color.multi_match))
        bg2?.setBgColor(manager.getColor(R.color.multi_match))
        // 启动动画并显示对话框
        animator1?.start()
        // Both animators restart on every show; the second waits its start delay each time.
        animator2?.start()
        // Same guard as the versus dialog: not shown while the activity is finishing or already
        // visible.
        if (!manager.getContext().isFinishing && startMultiDialog?.isShowing == false) {
            startMultiDialog?.show()
        }
    }
}
