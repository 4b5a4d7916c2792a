/*
 * Binds one seat of a multi-seat layout to its views: bind stores a LiveMultiModel, then
 * updateView reads it to switch between the empty-seat placeholder and the occupied state with
 * user info, speaking ripple, mic icon, avatar, frame and connecting overlay. The avatar URL,
 * frame message and connecting animation are remembered in view tags or fields, so repeated
 * updates skip unchanged work. Subclasses can override the open sizes, views and hooks such as
 * configureRounding and setupCircleAnim. Expressions hide themselves after five seconds, and
 * clicks go to the constructor listener or, if that is null, the model's own listener.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.ConnectorUser
import com.ixdevex.uplive.live.model.LiveMultiModel
import com.ixdevex.uplive.live.widget.LiveEmojiView
import com.ixdevex.uplive.widget.CircleAniView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Holds the seat's views, looked up once from itemView at construction, and the model currently
 * bound to them.
 */
open class MultiSeatViewHolder(
    var manager: LiveManager,
    var itemView: View,
    private var listener: ItemListener?
) {

    // 头像缩略图尺寸后缀
    open val imageSuffix: String
        get() = "_100_100"

    open val avatarWidthRes: Int
        get() = R.dimen.mulit_voice_avatar_width

    open val oneDp: Float
        get() = manager.getDimenForPixSize(R.dimen.one_dp).toFloat()

    open val itemRoot: View
        get() = itemView

    open var multiContainer: View = itemView.findViewById(R.id.flMultiContainer)

    /**
     * 上麦用户信息
     */
    open var infoContainer: View = itemView.findViewById(R.id.llNameCoinContainer)

    open var speakingAni: CircleAniView = itemView.findViewById(R.id.sdVoiceSpeakingAni)
    open var userName: TextView = itemView.findViewById(R.id.tvUserName)

    open var model: LiveMultiModel? = null

    /**
     * Pending hide action for the emoji view, kept so that a newer expression can cancel it.
     */
    private var hideEmojiTask: Runnable? = null

    /**
     * Frame message last passed to seatIndicator; the frame is redrawn only when the model's
     * message differs from it.
     */
    private var lastMessage: String? = null

    var selectedView: View = itemView.findViewById(R.id.ivSelected)

    open val contentView: View = itemView.findViewById(R.id.flMultingContent)

    private val voiceSwitchIcon: SimpleDraweeView = itemView.findViewById(R.id.sdVoiceSwitch)

    private val highestIcon: View = itemView.findViewById(R.id.ivHighest)

    private val coinText: TextView = itemView.findViewById(R.id.tvCoin)

    private val connectingView: View = itemView.findViewById(R.id.clConnecting)
    private val connectingAni: SimpleDraweeView = itemView.findViewById(R.id.sdConnectingAni)

    private val avatar: SimpleDraweeView = itemView.findViewById(R.id.sdAvatar)

    private val emojiView: LiveEmojiView = itemView.findViewById(R.id.emojiView)

    /**
     * Nullable because findViewById returns null when the layout has no such view; the same holds
     * for defaultView.
     */
    private val positionText: TextView? = itemView.findViewById(R.id.tvPositionCenter)

    private val defaultView: View? = itemView.findViewById(R.id.llDefault)

    private val seatIndicator: AvatarFrameView? = AvatarFrameView(itemView)

    init {
        // Registers the click handler at construction; the lambda reads model when clicked, so
        // later binds need no new listener.
        setupClick()
    }

    open fun setupCircleAnim() {

        speakingAni.circleCount = 4
        //说话动画刷新间隔 毫秒
        speakingAni.refreshTime = 20
        //说话动画圆圈间隔  毫秒
        speakingAni.circleSpaceTime = 300
        //按圆圈数设置最大半径
        speakingAni.setMaxRadiusByCircleCount(true)
    }

    open fun setInfoContainerVisible(isVisible: Boolean) {
        infoContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    open fun updateSelectedView() {
        selectedView.visibility = if (model?.isSelected() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 设置最高贡献可视化
     */
    fun updateHighestVisibility() {
        highestIcon.visibility = if (model?.isHighest() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 更新各种显示状态
     */
    open fun updateView() {

        try {

            val seat = model?.getPosition()
            voiceSwitchIcon.visibility = View.GONE
            speakingAni.visibility = View.GONE

            updateSelectedView()

            coinText.text = ""
            if (seat != null) {
                if (seat == 0 && defaultView != null) {
                    defaultView.visibility = View.GONE
                }
            }

            if (model != null) {
                setInfoContainerVisible(model?.isShowInfo() != false)

                // A uid of 0 marks an empty seat, which hides the whole occupied-seat content.
                contentView.visibility = if (model?.uid == 0L) View.GONE else View.VISIBLE

                // 空麦位
                if (model?.uid == 0L) {
                    // Empty seats with a position above 0 show the placeholder; a null position
                    // counts as 0 and hides it.
                    defaultView?.visibility = if ((model?.getPosition() ?: 0) > 0) View.VISIBLE else View.GONE
                    positionText?.text = seat.toString()
                } else {
                    defaultView?.visibility = View.GONE
                    if (model?.isSilent() == true) {
                        // Silent users keep the ripple hidden (set GONE above) and stopped, and
                        // skip the avatar border update.
                        speakingAni.stopAnimation()
                    } else {
                        // Connecting must be explicitly false, so a user who is still connecting
                        // shows no ripple even with an open, speaking mic.
                        val isSpeaking = model?.speaking == true && (model?.isMicOpen() == true) && model?.isConnecting() == false
                        speakingAni.visibility =
                            if (isSpeaking) View.VISIBLE else View.GONE

                        // Half the avatar width is the ripple's start radius, e.g. a 96 px avatar
                        // starts circles at 48 px.
                        val avatarWidth =
                            manager.context.resources.getDimensionPixelSize(avatarWidthRes) / 2
                        val roundingParams = RoundingParams.asCircle()
                        configureRounding(roundingParams)
                        avatar.hierarchy.roundingParams = roundingParams
                        // The animation is configured and started only when idle, so frequent
                        // updateView calls do not restart it on each tick.
                        if (!speakingAni.isPlaying) {
                            setupCircleAnim()
                            speakingAni.setColor(manager.getColor(R.color.multi_circle_color))
                            speakingAni.setStartRadius(avatarWidth)
                            speakingAni.showType = CircleAniView.ShowType.STROKE
                            speakingAni.startAnimation()
                        }
                    }

                    if (!TextUtils.isEmpty(model?.getAvatar())) {
                        val url = model?.getAvatar()
                        // The last loaded URL is kept in the avatar tag, so the same URL is not
                        // set again on every update.
                        val isAvatarNeedSet = (url != null) && (url != avatar.tag)
                        if (isAvatarNeedSet) {
                            avatar.setImageURI(Uri.parse(ImageUrlUtil.buildUrl(model?.getAvatar(), imageSuffix)))
                            avatar.tag = model?.getAvatar()
                            Logger.log("updateView avatar ${model?.avatarUrl}")
                        }
                    }

                    val name = model?.getUserName()
                    if (!TextUtils.isEmpty(name)) {
                        // The name is assigned only when it changed; an empty name leaves the
                        // previous text in place.
                        if (!userName.text.equals(name)) userName.text = model?.getUserName()
                    }

                    coinText.text = model?.getCoin().toString()

                    val gender = model?.getGender() ?: 0
                    // 麦克风状态图标
                    if (model?.isConnecting() == false) {
                        if (model?.isMicOpen() != true) {
                            voiceSwitchIcon.visibility = View.VISIBLE
                            // Gender 1 and 2 pick the male and female icons; any other value,
                            // including the default 0, uses the generic icon.
                            val res = when (gender) {
                                1 -> R.mipmap.icon_man_voice_off
                                2 -> R.mipmap.icon_woman_voice_off
                                else -> R.mipmap.multi_can_not_speak
                            }
                            voiceSwitchIcon.setImageURI(Uri.parse("res:///$res"))
                        } else if (model?.speaking == true) {
                            voiceSwitchIcon.visibility = View.VISIBLE
                            val res = when (gender) {
                                1 -> R.mipmap.icon_man_voice_on
                                2 -> R.mipmap.icon_woman_voice_on
                                else -> R.mipmap.multi_speaking
                            }
                            voiceSwitchIcon.setImageURI(Uri.parse("res:///$res"))
                        }
                    }

                    // 数据未变时不重复刷新头像框
                    if (lastMessage?.equals(model?.getMessage(), false) != true) {
                        seatIndicator?.let {
                            it.update(
                                model?.getFrameType() ?: 0,
                                LabelConfigStore.getLabelId(model?.getLabel()),
                                model?.getFrameInfo()
                            )
                        }
                        lastMessage = model?.getMessage()
                    }

                }
                // Shows the overlay while connecting; the tag check builds the auto-playing
                // animation controller only once, not on every update.
                if (model?.isConnecting() == true) {
                    connectingView.visibility = View.VISIBLE
                    if (connectingAni.tag == null || connectingAni.tag != "res:///2131625340") {
                        connectingAni?.let {
                            it.controller = Fresco.newDraweeControllerBuilder()
                                .setUri("res:///2131625340")
                                .setAutoPlayAnimations(true).build()
                            it.tag = "res:///2131625340"
                        }
                    }
                } else
                    connectingView.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception during the update is logged and swallowed, so views changed before the
            // failure keep their new state.
            e.printStackTrace()
            Logger.log("updateView error ${e.message}")
        }
    }

    /**
     * Releases the ripple and clears name, coin and the item tag; the avatar tag is kept, so
     * rebinding the same URL does not reload it.
     */
    open fun release2() {
        this.speakingAni.release()
        userName.text = ""
        coinText.text = ""
        itemView.tag = null
    }

    fun showExpression(msg: ConnectorUser.ExpressionMsg) {
        emojiView.visibility = View.VISIBLE
        emojiView.showExpression(msg, false)
        // Cancels the previous hide so that each new expression stays visible for the full 5000
        // ms.
        emojiView.removeCallbacks(hideEmojiTask)
        hideEmojiTask = Runnable { emojiView.visibility = View.INVISIBLE }
        emojiView.postDelayed(hideEmojiTask, 5000)
    }

    open fun configureRounding(roundingParams: RoundingParams) {
        // The border is 1 dp while speaking with an open mic and oneDp otherwise; with the default
        // oneDp both widths match, so only the colour changes unless a subclass overrides oneDp.
        val borderWidth =
            if (model?.speaking == true && model?.isMicOpen() == true) manager.getDimenForPixSize(R.dimen.one_dp).toFloat() else this.oneDp
        roundingParams.setBorderWidth(borderWidth)
        val borderColorRes =
            if (model?.speaking == true && model?.isMicOpen() == true) {
                R.color.multi_circle_color
            } else {
                R.color.white
            }
        roundingParams.setBorderColor(manager.getColor(borderColorRes))
        roundingParams.setRoundAsCircle(true)
    }

    open fun bind(data: LiveMultiModel) {
        // The model must be set before updateView, which reads only this field; the item tag is
        // set after the views are updated.
        this.model = data
        updateView()
        itemView.tag = data
    }

    /** The seat's view, as the seat layout places it. */
    fun getView(): View = itemView

    fun bindModel(data: LiveMultiModel) = bind(data)

    fun setupClick() {
        // The constructor listener wins; the model's itemListener is used only when it is null,
        // and nothing happens if both are null.
        itemRoot.setOnClickListener { (listener ?: model?.itemListener)?.onItemClick(model) }
    }
}
