/*
 * Builds a debug-only overlay of test buttons inside a game web container and routes each click to
 * the game side. attach inflates the layout into the container's root view and wires the
 * listeners. Most buttons then send a fixed JSON-like payload through the manager's
 * handleProtocol, using a key read from ConfigManager. Request results are written to the
 * action_status text by showResponse, which also keeps the user IDs from a finished match for the
 * later block and follow requests. All state sits in this singleton's fields, so attach must run
 * before any click, and detach drops the view and dependency references.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.game.GameSharkManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.game.GameWebFragment
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.growingio.android.sdk.autoburry.VdsAgent
import java.util.UUID

/**
 * 游戏调试面板。
 */
object GameDebugPanel {

    // ── 外部依赖（通过 attach 注入） ──
    private var manager: LiveManager? = null
    private var gameContainer: GameWebFragment? = null
    private var gameType: String = ""

    // ── 面板状态 ──
    private var panelView: View? = null
    /**
     * Filled by showResponse from a matched or timed-out GameMatchResult, and read by the block
     * and follow requests.
     */
    private var userIds: ArrayList<Long> = arrayListOf()
    private var peerVoice: String = ""       // 对方语音数据
    private var volume: Float = 0f
    private var peerChatText: String = ""    // 对方聊天消息
    private var chatTag: String = ""
    /**
     * Mirrors whether the game_debug block and the status text are shown; setPanelVisibility keeps
     * it in step with the views, and the toggle reads it to decide which way to flip.
     */
    private var panelVisibility: Int = View.VISIBLE
    /**
     * Switched by the voice-to-chat button; reportVolume posts chat lines only while it is true.
     */
    private var voiceToChatEnabled: Boolean = false

    // ── 初始化 ──

    fun attach(manager: LiveManager, container: GameWebFragment, gameType: String) {
        // In non-debug builds attach returns at once, so panelView stays null and every later
        // panelView?. lookup does nothing.
        if (!BuildVariant.isDebugMode()) return
        this.manager = manager
        this.gameContainer = container
        this.gameType = gameType
        val inflater = LayoutInflater.from(manager.context)
        val rootView = container.containerView as ViewGroup
        // Inflating with a root attaches the layout to that root and returns the root itself, so
        // panelView is the container root, and findViewById searches the whole container.
        panelView = inflater.inflate(R.layout.game_debug, rootView)
        bindViews()
    }

    fun detach() {
        manager = null
        gameContainer = null
        panelView = null
    }

    // ── 绑定视图与点击监听 ──

    private fun bindViews() {
        // The game type decides the mode: when enabled, listeners are bound and the panel starts
        // collapsed; otherwise the debug views are hidden and no listeners are bound.
        val isShow = ConfigManager.isGameTypeEnabled(gameType)
        if (isShow) {
            // Each visibility change is set on the view and also passed to
            // VdsAgent.onSetViewVisibility with the same value.
            panelView?.findViewById<Button>(R.id.empty)?.let { it.visibility = View.GONE; VdsAgent.onSetViewVisibility(it, View.GONE) }
            panelView?.findViewById<Button>(R.id.data)?.let { it.visibility = View.GONE; VdsAgent.onSetViewVisibility(it, View.GONE) }
            panelView?.findViewById<Button>(R.id.event)?.let { it.visibility = View.GONE; VdsAgent.onSetViewVisibility(it, View.GONE) }
            panelView?.findViewById<Button>(R.id.reset)?.let { it.visibility = View.VISIBLE; VdsAgent.onSetViewVisibility(it, View.VISIBLE) }
            // The empty and clear buttons both call onClearClick.
            panelView?.findViewById<Button>(R.id.empty)?.setOnClickListener { it.onClearClick() }
            panelView?.findViewById<Button>(R.id.toTwoButton)?.setOnClickListener { it.onTwoPeopleClick() }
            panelView?.findViewById<Button>(R.id.toFourButton)?.setOnClickListener { it.onFourPeopleClick() }
            panelView?.findViewById<Button>(R.id.toMenu)?.setOnClickListener { it.onMenuClick() }
            panelView?.findViewById<Button>(R.id.getState)?.setOnClickListener { it.onQueryStateClick() }
            panelView?.findViewById<Button>(R.id.data)?.setOnClickListener { it.onDataClick() }
            panelView?.findViewById<Button>(R.id.event)?.setOnClickListener { it.onEventClick() }
            panelView?.findViewById<Button>(R.id.winButton)?.setOnClickListener { it.onWinClick() }
            panelView?.findViewById<Button>(R.id.gameStart)?.setOnClickListener { it.onGameStartClick() }
            panelView?.findViewById<Button>(R.id.gameEnd)?.setOnClickListener { it.onGameEndClick() }
            panelView?.findViewById<Button>(R.id.reset)?.setOnClickListener { it.onGameResetClick() }
            panelView?.findViewById<Button>(R.id.action_fetch_users)?.setOnClickListener { it.onFetchUsersClick() }
            panelView?.findViewById<Button>(R.id.action_check_follow)?.setOnClickListener { it.onCheckFollowClick() }
            panelView?.findViewById<Button>(R.id.action_send_voice)?.setOnClickListener { it.onSendVoiceClick() }
            panelView?.findViewById<Button>(R.id.action_send_chat)?.setOnClickListener { it.onSendChatClick() }
            panelView?.findViewById<Button>(R.id.action_match_progress)?.setOnClickListener { it.onMatchProgressClick() }
            // The toggle is a TextView, not a Button, so it is looked up with that type here and
            // in setPanelVisibility.
            panelView?.findViewById<TextView>(R.id.action_toggle)?.setOnClickListener { it.onTogglePanelClick() }
            panelView?.findViewById<Button>(R.id.action_voice_to_chat)?.setOnClickListener { it.onVoiceToChatToggle() }
            panelView?.findViewById<Button>(R.id.clear)?.setOnClickListener { it.onClearClick() }
            panelView?.findViewById<Button>(R.id.order)?.setOnClickListener { it.onOrderClick() }
            panelView?.findViewById<Button>(R.id.random_get)?.setOnClickListener { it.onRandomGetClick() }
            panelView?.findViewById<Button>(R.id.get_users)?.setOnClickListener { it.onFetchUsersAltClick() }
            panelView?.findViewById<Button>(R.id.open_id)?.setOnClickListener { it.onOpenIdClick() }
            panelView?.findViewById<TextView>(R.id.action_toggle)?.setBackgroundResource(R.drawable.badge_white_circle)
            // Starts collapsed, which overrides the VISIBLE initial value of panelVisibility and
            // sets the toggle text to its show label.
            setPanelVisibility(View.GONE)
        } else {
            // For a disabled game type, all three debug views are hidden, and because no listener
            // is bound here, the panel cannot be reopened.
            panelView?.findViewById<LinearLayout>(R.id.game_debug)?.let { it.visibility = View.GONE; VdsAgent.onSetViewVisibility(it, View.GONE) }
            panelView?.findViewById<TextView>(R.id.action_status)?.let { it.visibility = View.GONE; VdsAgent.onSetViewVisibility(it, View.GONE) }
            panelView?.findViewById<TextView>(R.id.action_toggle)?.let { it.visibility = View.GONE; VdsAgent.onSetViewVisibility(it, View.GONE) }
        }
    }

    // ── 点击回调 ──

    private fun View.onGameStartClick() {
        // Every click handler first passes its view to VdsAgent.lambdaOnClick, then does its work.
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{'status':'start'}", ConfigManager.getStatusKey())
    }

    private fun View.onGameEndClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{'status':'end'}", ConfigManager.getStatusKey())
    }

    private fun View.onGameResetClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{}", ConfigManager.getResetKey())
    }

    private fun View.onFetchUsersClick() {
        VdsAgent.lambdaOnClick(this)
        manager?.showloading()
        // A new repository is built on each click; the loading indicator shown above is dismissed
        // in the result callback before the response is printed.
        val repository = GameSharkRepositoryImpl(AppConfig.mContext)
        // Sends the IDs from the last match result; before any match, the list is empty.
        repository.blockUsers(userIds) { model -> onFetchUsersResult(model) }
    }

    private fun onFetchUsersResult(model: ResponseBaseModel?) {
        manager?.dismissLoading()
        showResponse(model, false)
    }

    private fun View.onCheckFollowClick() {
        VdsAgent.lambdaOnClick(this)
        manager?.showloading()
        val repository = GameSharkRepositoryImpl(AppConfig.mContext)
        repository.followUsers(userIds) { model -> onCheckFollowResult(model) }
    }

    private fun onCheckFollowResult(model: ResponseBaseModel?) {
        manager?.dismissLoading()
        showResponse(model, false)
    }

    // ── 语音 / 聊天 / 比赛监听 ──

    private fun View.onSendVoiceClick() {
        VdsAgent.lambdaOnClick(this)
        // Checks run in order: a missing config key is reported before missing peer data, and the
        // payload is sent only when both are present.
        if (TextUtils.isEmpty(ConfigManager.getGameMicStatusKey())) {
            manager?.showToastLong("getGameConfigs没调用或没传递onGameMicStatus")
        } else if (TextUtils.isEmpty(peerVoice)) {
            manager?.showToastLong("还没收到对方语音，getProgress?json={'status':'start'}是否回调？对方自己都需回调，然后对方说话自己才能接收")
        } else {
            gameContainer?.sendVolumeChange(peerVoice, volume)
        }
    }

    private fun View.onSendChatClick() {
        VdsAgent.lambdaOnClick(this)
        // Same order as the voice check, but this branch sends the stored chat text and tag
        // instead of voice data and volume.
        if (TextUtils.isEmpty(ConfigManager.getGameChatKey())) {
            manager?.showToastLong("getGameConfigs没调用或没传递onGameChat")
        } else if (TextUtils.isEmpty(peerChatText)) {
            manager?.showToastLong("还没收到聊天消息，getProgress?json={'status':'start'}是否回调？对方自己都需回调，然后对方发消息自己才能接收")
        } else {
            gameContainer?.sendChatMessage(peerChatText, chatTag)
        }
    }

    private fun View.onMatchProgressClick() {
        VdsAgent.lambdaOnClick(this)
        // Reports a missing config key first, then a match that has not started, as read from the
        // manager's room data.
        if (TextUtils.isEmpty(ConfigManager.getMatchProgressKey())) {
            manager?.showToastLong("getGameConfigs没调用或没传递onMatchProgress")
        } else if (!(manager as GameSharkManager).getGameRoomData().isMatchStarted()) {
            manager?.showToastLong("还没开始匹配")
        }
    }

    // ── 调试工具方法 ──

    private fun View.onClearClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{}", ConfigManager.getClearKey())
    }

    private fun View.onTogglePanelClick() {
        VdsAgent.lambdaOnClick(this)
        // Flips between VISIBLE and GONE based on the stored state, not on the view's current
        // visibility.
        if (panelVisibility == View.VISIBLE) {
            setPanelVisibility(View.GONE)
        } else {
            setPanelVisibility(View.VISIBLE)
        }
    }

    private fun View.onVoiceToChatToggle() {
        VdsAgent.lambdaOnClick(this)
        // The button label changes with the flag, so the label always shows the state reportVolume
        // will use.
        if (voiceToChatEnabled) {
            voiceToChatEnabled = false
            panelView?.findViewById<Button>(R.id.action_voice_to_chat)?.text = "音量放到聊天里显示关"
        } else {
            voiceToChatEnabled = true
            panelView?.findViewById<Button>(R.id.action_voice_to_chat)?.text = "音量放到聊天里显示开"
        }
    }

    private fun View.onOrderClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol(
            "{'configId':10,'gameOrderId':'GameApp${UUID.randomUUID()}','resultUrl':'http://www.gameapp.example'}",
            ConfigManager.getOrderKey()
        )
    }

    /**
     * The value is Math.random() in [0, 1), scaled to [-5, 5) and truncated toward zero. For
     * example, 0.03 gives -4.7, which becomes -4; 0.95 gives 4.5, which becomes 4. The result is
     * therefore -5 (only when random is exactly 0) through 4, and 0 comes up about twice as often
     * as the other values.
     */
    private fun View.onRandomGetClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol(
            "{'getn':${(Math.random() * 10.0 - 5.0).toInt()}}",
            ConfigManager.getRandomGetKey()
        )
    }

    private fun View.onFetchUsersAltClick() {
        VdsAgent.lambdaOnClick(this)
        manager?.showloading()
        val repository = GameSharkRepositoryImpl(AppConfig.mContext)
        // The response goes to onFetchUsersAltResult, which hands it to the container's invite
        // list instead of the status text.
        repository.fetchMutualFollows(1) { response -> onFetchUsersAltResult(response) }
    }

    private fun onFetchUsersAltResult(response: FollowMutualConcernList.Response?) {
        manager?.dismissLoading()
        gameContainer?.updateInviteList("test", 1, 500, response)
    }

    private fun View.onOpenIdClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol(
            "{'openId':'6101761'}",
            ConfigManager.getOpenIdKey()
        )
    }

    // ── 面板显示/隐藏 ──

    private fun setPanelVisibility(visibility: Int) {
        // The state is stored before the views change, so the toggle handler reads the new value
        // on its next click.
        panelVisibility = visibility
        // Only the panel block and the status text follow the new visibility; the toggle stays on
        // screen so the panel can be shown again.
        panelView?.findViewById<LinearLayout>(R.id.game_debug)?.let {
            it.visibility = visibility
            VdsAgent.onSetViewVisibility(it, visibility)
        }
        panelView?.findViewById<TextView>(R.id.action_status)?.let {
            it.visibility = visibility
            VdsAgent.onSetViewVisibility(it, visibility)
        }
        // The toggle label names the action that comes next: the hide label while visible, the
        // show label while gone.
        if (visibility == View.VISIBLE) {
            panelView?.findViewById<TextView>(R.id.action_toggle)?.text = "隐藏"
        } else {
            panelView?.findViewById<TextView>(R.id.action_toggle)?.text = "显示"
        }
    }

    /**
     * 显示调试输出
     */
    fun showResponse(any: Any?, appendToLast: Boolean) {
        // Rechecks the debug build because this method is public and can be called even when
        // attach returned early.
        if (BuildVariant.isDebugMode()) {
            // A null argument means the request failed and is shown as the net_error string,
            // either appended or replacing the text, depending on appendToLast.
            if (any == null) {
                // request failed
                if (appendToLast) {
                    panelView?.findViewById<TextView>(R.id.action_status)?.let {
                        // Appending reads the status view's current text and adds a blank line
                        // before the new entry.
                        it.text = ("" + panelView?.findViewById<TextView>(R.id.action_status)?.text
                                + "\n\n" + this.manager?.getString(R.string.net_error))
                    }
                } else {
                    panelView?.findViewById<TextView>(R.id.action_status)?.let {
                        it.text = this.manager?.getString(R.string.net_error)
                    }
                }
            } else if (appendToLast) {
                // append to the previous result
                panelView?.findViewById<TextView>(R.id.action_status)?.let {
                    it.text = ("" + panelView?.findViewById<TextView>(R.id.action_status)?.text
                            + "\n\n" + any.toString())
                }
            } else {
                // override the previous result
                this.panelView?.findViewById<TextView>(R.id.action_status)?.let {
                    // Replacing uses the object's toString, so the printed form depends on the
                    // response type.
                    it.text = any.toString()
                }
                // if the response is a match result
                if (any is GameMatchResult) {
                    // User IDs are captured only for a matched or timed-out result; the old list
                    // is cleared first, so a result with null users leaves the list empty.
                    if (any.isMatched() || any.isTimeout()) {
                        userIds.clear()
                        val users = any.getUsers()
                        users?.forEach { user ->
                            userIds.add(user.getUid())
                        }
                    }
                }
            }
        }
    }

    /**
     * 上报音量变化，回调到聊天消息列表
     */
    fun reportVolume(userIcon: String?, userName: String, volume: Float) {
        // Needs both a debug build and the voice-to-chat toggle to be on; otherwise the call does
        // nothing.
        if (BuildVariant.isDebugMode() && voiceToChatEnabled) {
            // The chat message is built and added inside manager.post, not directly in the caller.
            manager?.post {
                val message = ChatMessage()
                // The sender uid comes from the current session, while the icon and name come from
                // the arguments.
                message.userInfo = Constant.UserInfo.newBuilder()
                    .setUId(UserSession.getUserId())
                    .setUserIcon(userIcon)
                    .setUserName(userName)
                    .build()
                // Content and display text are the same string; for example, name A and volume 0.5
                // give "A麦音量：0.5".
                message.setContent("$userName" + "麦音量：" + volume)
                val row = LiveMsgModel(29)
                row.setMessage(message)
                row.setShowText("$userName" + "麦音量：" + volume)
                gameContainer?.getMessageListHolder()?.addMessage(row)
            }
        }
    }

    private fun View.onEmptyClick() {
        VdsAgent.lambdaOnClick(this)
    }

    /**
     * The two-player and four-player payloads differ only in the peoples value, and both use the
     * same people key.
     */
    private fun View.onTwoPeopleClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol(
            "{'peoples':'two','amount':'500','isprop':'use'}",
            ConfigManager.getPeopleKey()
        )
    }

    private fun View.onFourPeopleClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol(
            "{'peoples':'four','amount':'500','isprop':'use'}",
            ConfigManager.getPeopleKey()
        )
    }

    /**
     * The menu, query-state, data, event and win buttons all send an empty object and differ only
     * in the ConfigManager key they use.
     */
    private fun View.onMenuClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{}", ConfigManager.getMenuKey())
    }

    private fun View.onQueryStateClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{}", ConfigManager.getQueryStateKey())
    }

    private fun View.onDataClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{}", ConfigManager.getDataKey())
    }

    private fun View.onEventClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{}", ConfigManager.getEventKey())
    }

    private fun View.onWinClick() {
        VdsAgent.lambdaOnClick(this)
        (manager as GameSharkManager).handleProtocol("{}", ConfigManager.getWinKey())
    }
}
