/*
 * Binds one live-room card in a social live list: a background image that shifts with the list's
 * scroll, the room details, and a horizontally scrolling ticker of up to five hot messages.
 * Tapping the background enters the room. The adapter pushes messages through onMessagesUpdated,
 * which stores them in cache. bindMessageViews copies cache into cacheHotMsgList only when cache
 * holds at least three items, so otherwise the ticker keeps its last set. A ValueAnimator drives
 * the ticker and rebinds the messages at the start of each repeat, and canScroll decides whether
 * the next pass runs or the ticker hides.
 */
package com.ixdevex.uplive.main.social

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.main.livelist.LiveListBaseManager
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.SocialHotMessage
import com.ixdevex.uplive.widget.RecyclerHolder
import com.ixdevex.uplive.widget.UpConstrainsLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.math.max

import unnamed.AvatarStack
import unnamed.CollectionUtils2
import unnamed.ImageUrlUtil
import unnamed.LiveManager
import unnamed.Logger
import unnamed.NetworkUtils
import unnamed.SafeStringFormatter
import unnamed.AnalyticsTracker
import unnamed.UserPreferences

class LiveListSocialHotHolder : RecyclerHolder<LiveListModel>, View.OnClickListener,
    SocialLiveListAdapter.HotMessageListener, SocialLiveListAdapter.ScrollListener {

    /**
     * Set from each bound model in setDatas and returned by getCurrentRoomId.
     */
    var roomId: Long = 0
    /**
     * When true, the ticker runs from its far end back toward zero, its travel is shortened by
     * four fifths of the screen width, and the duration factor drops from 4 to 3.8.
     */
    var isRTL = false

    private var ivLiveBg: SimpleDraweeView? = null
    private var ivLiveFlag: SimpleDraweeView? = null
    private var badgeHelper: AvatarStack? = null
    private var txtWatchCount: TextView? = null
    private var txtTitle: TextView? = null
    private var txtLocation: TextView? = null
    private var ivDivider: View? = null
    private var ivDividerEnd: View? = null
    private var ivDividerEndBelow: View? = null

    private var scrollTextLayout: HorizontalScrollView? = null
    private var ivPhoto1: SimpleDraweeView? = null
    private var ivPhoto2: SimpleDraweeView? = null
    private var ivPhoto3: SimpleDraweeView? = null
    private var ivPhoto4: SimpleDraweeView? = null
    private var ivPhoto5: SimpleDraweeView? = null

    private var ivText1: TextView? = null
    private var ivText2: TextView? = null
    private var ivText3: TextView? = null
    private var ivText4: TextView? = null
    private var ivText5: TextView? = null

    private var layoutStart: LinearLayout? = null

    /**
     * Checked near the end of each ticker pass: when false, the animator is cancelled and the
     * ticker hidden instead of repeating. Set by enableScrollAndRefresh and cleared by both stop
     * methods.
     */
    private var canScroll: Boolean = false
    private var valueAnimator: ValueAnimator? = null

    /**
     * Screen width minus the left and right margins; stays zero until the first scroll or
     * configuration change fills it in.
     */
    private var width = 0 // 窗口的宽度

    /**
     * Largest upward shift of the background, derived from width; e.g. width 900 gives (450 - 300)
     * / 2 = 75 pixels.
     */
    private var scrollHeight = 0

    /**
     * Messages currently shown in the five ticker slots.
     */
    var cacheHotMsgList: MutableList<SocialHotMessage>? = ArrayList()
    /**
     * Latest messages from the adapter; copied into cacheHotMsgList only when there are three or
     * more.
     */
    var cache: MutableList<SocialHotMessage>? = ArrayList()

    constructor(manager: LiveManager, itemView: View) : super(manager, itemView) {
        initViews(itemView)
    }

    override fun isScrollable(): Boolean = true

    /**
     * Hands the room to the manager with audio mode turned off; reached from onClick directly, or
     * after the pay dialog is confirmed.
     */
    private fun notifyEnterRoom(liveListModel: LiveListModel) {
        liveListModel.isAudioMode = false
        manager.sendMessage(
            manager.obtainMessage(
                // enter the selected live room
                10107,
                liveListModel
            )
        )
    }

    private fun bindMessageViews() {
        // Fewer than three new messages leave the previous set on screen, so a short update does
        // not thin out the ticker.
        if ((cache?.size ?: 0) >= 3) {
            cache?.let {
                cacheHotMsgList?.clear()
                cacheHotMsgList?.addAll(it)
            }
        }
        // Slots past the list size are not cleared and keep their last text and avatar; e.g. with
        // four messages, slot five keeps its old content.
        if ((cacheHotMsgList?.size ?: 0) > 0) {
            ivText1?.text = formatMessage(cacheHotMsgList?.get(0))
            ivPhoto1?.setImageURI(
                ImageUrlUtil.getSizedUrl(
                    cacheHotMsgList?.get(0)?.avatar,
                    "_50_50"
                )
            )
        }

        if ((cacheHotMsgList?.size ?: 0) > 1) {
            ivText2?.text = formatMessage(cacheHotMsgList?.get(1))
            ivPhoto2?.setImageURI(
                ImageUrlUtil.getSizedUrl(
                    cacheHotMsgList?.get(1)?.avatar,
                    "_50_50"
                )
            )
        }

        if ((cacheHotMsgList?.size ?: 0) > 2) {
            ivText3?.text = formatMessage(cacheHotMsgList?.get(2))
            ivPhoto3?.setImageURI(
                ImageUrlUtil.getSizedUrl(
                    cacheHotMsgList?.get(2)?.avatar,
                    "_50_50"
                )
            )
        }

        if ((cacheHotMsgList?.size ?: 0) > 3) {
            ivText4?.text = formatMessage(cacheHotMsgList?.get(3))
            ivPhoto4?.setImageURI(
                ImageUrlUtil.getSizedUrl(
                    cacheHotMsgList?.get(3)?.avatar,
                    "_50_50"
                )
            )
        }

        if ((cacheHotMsgList?.size ?: 0) > 4) {
            ivText5?.text = formatMessage(cacheHotMsgList?.get(4))
            ivPhoto5?.setImageURI(
                ImageUrlUtil.getSizedUrl(
                    cacheHotMsgList?.get(4)?.avatar,
                    "_50_50"
                )
            )
        }
    }

    /**
     * Each call builds a fresh animator that repeats without end, so the ticker only stops through
     * the canScroll check in the listener or through stopAndHideScroll.
     */
    private fun startScrollAnimation() {
        scrollTextLayout?.visibility = View.VISIBLE
        valueAnimator = ValueAnimator.ofFloat(0F, 1F)
        valueAnimator?.interpolator = LinearInterpolator()
        bindMessageViews()
        // Duration scales with the width of the message row, about 4 ms per pixel (3.8 in RTL).
        // With no row it falls back to 3000 pixels, giving 12000 ms.
        valueAnimator?.duration =
            ((layoutStart?.width ?: 3000) * if (isRTL) 3.8F else 4F).toLong()
        valueAnimator?.repeatMode = ValueAnimator.RESTART
        valueAnimator?.repeatCount = ValueAnimator.INFINITE

        // Set near the end of a pass so the messages are rebound exactly once, right after the
        // animation restarts at zero.
        var refreshContent = false

        valueAnimator?.addUpdateListener { animation ->
            var animatedValue = animation.animatedValue as Float
            // Past 0.9 the pass is nearly done, and a stopped ticker is cancelled and hidden here;
            // this is why stopScrolling only takes effect at the end of the current pass.
            if (animatedValue > 0.9F) {
                if (!canScroll) {
                    valueAnimator?.cancel()
                    scrollTextLayout?.visibility = View.GONE
                    return@addUpdateListener
                }
                refreshContent = true
            }
            // At the start of the next repeat, rebinds the messages and recomputes the duration
            // from the row's current width.
            if (animatedValue <= 0.1F && refreshContent) {
                refreshContent = false
                bindMessageViews()
                valueAnimator?.duration =
                    ((layoutStart?.width ?: 3000) * if (isRTL) 3.8F else 4F).toLong()
            }

            if (isRTL) {
                animatedValue = 1 - animatedValue
            }

            // In LTR the scroll offset runs from 0 to the row width. In RTL it runs from the row
            // width minus four fifths of the screen down to 0; e.g. a 1000 px row on a 400 px
            // screen gives 680 down to 0, since 400 / 5 * 4 = 320.
            val transY = animatedValue * (if (isRTL) {
                (layoutStart?.width ?: 0) - (NetworkUtils.getScreenWidth(manager.context) / 5 * 4)
            } else {
                layoutStart?.width ?: 0
            })

            scrollTextLayout?.scrollTo(transY.toInt(), (scrollTextLayout?.y ?: 0F).toInt())
        }

        valueAnimator?.start()
    }

    /**
     * Always replaces cache, leaving it empty when messages is null. If nothing is shown yet, a
     * non-empty update seeds the shown list and starts the ticker. Otherwise the ticker restarts
     * only if its animator is not running.
     */
    override fun onMessagesUpdated(messages: MutableList<SocialHotMessage>?) {
        cache?.clear()
        messages?.let {
            cache?.addAll(it)
        }
        if (CollectionUtils2.isEmpty(cacheHotMsgList)) {
            if (CollectionUtils2.isNotEmpty(messages)) {
                cacheHotMsgList?.addAll(messages!!)
                startScrollAnimation()
            }
            return
        }
        if (valueAnimator?.isRunning != true) {
            startScrollAnimation()
        }
    }

    override fun getCurrentRoomId(): Long {
        return roomId
    }

    /**
     * Only clears the flag; the running pass continues until it passes 0.9, where the listener
     * cancels and hides the ticker.
     */
    override fun stopScrolling() {
        canScroll = false
    }

    /**
     * Unlike stopScrolling, this stops and hides the ticker at once.
     */
    override fun stopAndHideScroll() {
        canScroll = false
        valueAnimator?.cancel()
        scrollTextLayout?.visibility = View.GONE
    }

    /**
     * Types 1 and 3 show the first content item, and type 2 fills the gift template with the first
     * two items. Types 4 to 6 use fixed strings, and a null message or any other type yields an
     * empty string.
     */
    fun formatMessage(socialHotMessage: SocialHotMessage?): String {
        var formatMessage = ""
        when (socialHotMessage?.type) {
            1 -> formatMessage =
                socialHotMessage.content[0]
            3 -> formatMessage =
                socialHotMessage.content[0]
            2 -> formatMessage =
                SafeStringFormatter.format(
                    manager.getString(R.string.social_gift_message),
                    socialHotMessage.content[0],
                    socialHotMessage.content[1]
                )
            4 -> formatMessage =
                manager.getString(R.string.social_enter_message)
            5 -> formatMessage =
                manager.getString(R.string.social_like_message)
            6 -> formatMessage =
                manager.getString(R.string.socical_message_red_envelopes)
        }
        return formatMessage
    }

    /**
     * Checks run in order and each failed check returns: network, a tag to read, the user's own
     * room, VIP level, country, and finally paid rooms, which enter only after the pay dialog is
     * confirmed.
     */
    override fun onClick(v: View?) {
        if (!NetworkUtils.isNetworkAvailable(manager.context)) {
            manager.showToastShort(R.string.net_error)
            return
        }
        // The tag is the model that setDatas stored on the background view.
        if (v?.tag == null) {
            return
        }

        val liveListModel = v.tag as LiveListModel
        if (liveListModel.uid == UserPreferences.getUserId()) {
            return
        }

        // 开播持播VIP权限限制
        val vipLimitLevel = liveListModel.vipLimit
        val userVipGrade: Int = UserPreferences.getUserVipGrade()
        // Blocks entry only when a limit is set, the manager can show the limit prompt, the user's
        // grade is known (not -1), and that grade is below the limit; e.g. grade 2 against limit
        // "3" is blocked.
        if (!TextUtils.isEmpty(vipLimitLevel) && manager is LiveListBaseManager
            && userVipGrade != -1 && userVipGrade < vipLimitLevel!!.toInt()
        ) {
            (manager as LiveListBaseManager).showVipLimit(vipLimitLevel)
            return
        }

        //国家限制
        if (!TextUtils.isEmpty(liveListModel.countryLimit) && manager is LiveListBaseManager) {
            val countryLimits = liveListModel.countryLimit
            val currCountry = UserPreferences.getCountry()
            // A substring check of the user's country against the limit string.
            if (!countryLimits.contains(currCountry)) {
                (manager as LiveListBaseManager).showCountryLimit()
                return
            }
        }

        // Entry waits for the dialog's confirm handler, which records consent and tracks the event
        // before entering.
        if (liveListModel.isRechargeLive && manager is LiveListBaseManager) {
            (manager as LiveListBaseManager).showPayDialog(liveListModel) { dialog, _ ->
                liveListModel.setHasAgreePay(true)
                AnalyticsTracker.trackCountryEvent(
                    manager.context,
                    "private_live_pay_ok"
                )
                dialog.dismiss()
                notifyEnterRoom(liveListModel)
            }
            return
        }

        notifyEnterRoom(liveListModel)
    }

    /**
     * Recomputes the content width and the background's shift range for the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        width = NetworkUtils.getScreenWidth(manager.context) - manager.getDimenForPixSize(R.dimen.social_left_right_margin) * 2
        scrollHeight = (width / 2 - width / 3) / 2
    }

    /**
     * Moves the background by half the list's scroll offset for a parallax effect, keeping its top
     * between -scrollHeight and 0.
     */
    override fun scroll(verticalOffset: Int) {
        // Does nothing while the item's window visibility is GONE.
        if ((itemView as UpConstrainsLayout?)?.getWindowVisibilityStatus() == View.GONE) return
        if (width == 0) {
            width = NetworkUtils.getScreenWidth(manager.context) - manager.getDimenForPixSize(R.dimen.social_left_right_margin) * 2
            scrollHeight = (width / 2 - width / 3) / 2
        }
        // Half the offset is added to the current top; e.g. top -20 with offset -40 gives -40,
        // while offset -200 gives -120, which is clamped to -75 when scrollHeight is 75.
        var distance = (ivLiveBg?.top ?: 0) + verticalOffset / 2
        if (distance > 0) {
            ivLiveBg?.top = 0
            return
        }
        if (distance < -scrollHeight) {
            ivLiveBg?.top = -scrollHeight
            return
        }
        ivLiveBg?.top = max(distance, -scrollHeight)
    }

    /**
     * Binds the room details; any exception during binding is logged and can leave the views
     * partly updated.
     */
    override fun setDatas(model: LiveListModel, position: Int) {
        try {
            model.parseChatAndLiveRoomJsonInfo()

            roomId = model.roomId.toLong()
            // 防止无意义的更新
            if (ivLiveBg?.tag != null && ivLiveBg?.tag is LiveListItemModel
                && (ivLiveBg?.tag as LiveListItemModel).avatar == model.avatar
                && (ivLiveBg?.tag as LiveListModel).roomResourceUrl == model.roomResourceUrl
            ) {
                // Same image data and the same model means there is nothing to rebind. If the
                // model differs but the image data matches, the image is kept and only the text
                // below is refreshed.
                if (ivLiveBg?.tag == model) {
                    return
                }
            } else {
                ivLiveBg?.setImageURI(model.roomResourceUrl)
            }
            // This tag drives the skip check above and is also read by onClick.
            ivLiveBg?.tag = model
            txtWatchCount?.text = model.getOnlineTotal().toString()
            txtTitle?.text = model.roomTitle ?: ""

            txtLocation?.text = NetworkUtils.formatLocation(
                manager.context,
                model.location,
                model.countryCode ?: ""
            )
            // Casts the model to LiveListItemModel for the country and divider flags.
            badgeHelper?.updateLayout(model.officialAuth, (model as LiveListItemModel).country, 5)

            if ((model as LiveListItemModel).isShowDivider()) {
                ivDivider?.visibility = View.VISIBLE
            } else {
                ivDivider?.visibility = View.GONE
            }
            if ((model as LiveListItemModel).isShowDividerEnd()) {
                ivDividerEnd?.visibility = View.VISIBLE
                ivDividerEndBelow?.visibility = View.VISIBLE
            } else {
                ivDividerEnd?.visibility = View.GONE
                ivDividerEndBelow?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Called from the constructor. It also fixes the background height at half the content width,
     * and scrollHeight is a fraction of that height.
     */
    fun initViews(itemView: View) {
        badgeHelper = AvatarStack()
        badgeHelper?.setBig(true)
        badgeHelper?.bindViews(itemView)

        ivLiveBg = itemView.findViewById(R.id.ivLiveBg)
        ivLiveFlag = itemView.findViewById(R.id.ivLiveFlag)
        txtWatchCount = itemView.findViewById(R.id.txtWatchCount)
        txtTitle = itemView.findViewById(R.id.txtTitle)
        txtLocation = itemView.findViewById(R.id.txtLocation)
        ivDivider = itemView.findViewById(R.id.ivDivider)
        ivDividerEnd = itemView.findViewById(R.id.ivDividerEnd)
        ivDividerEndBelow = itemView.findViewById(R.id.ivDividerEndBelow)

        scrollTextLayout = itemView.findViewById(R.id.scrollTextLayout)
        ivPhoto1 = itemView.findViewById(R.id.ivPhoto1)
        ivPhoto2 = itemView.findViewById(R.id.ivPhoto2)
        ivPhoto3 = itemView.findViewById(R.id.ivPhoto3)
        ivPhoto4 = itemView.findViewById(R.id.ivPhoto4)
        ivPhoto5 = itemView.findViewById(R.id.ivPhoto5)
        ivText1 = itemView.findViewById(R.id.ivText1)
        ivText2 = itemView.findViewById(R.id.ivText2)
        ivText3 = itemView.findViewById(R.id.ivText3)
        ivText4 = itemView.findViewById(R.id.ivText4)
        ivText5 = itemView.findViewById(R.id.ivText5)
        layoutStart = itemView.findViewById(R.id.layoutStart)

        // Plays the live flag animation from a bundled resource automatically.
        ivLiveFlag?.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse("res:///" + R.mipmap.res_2131624271))
            .setAutoPlayAnimations(true)
            .build()

        // Padding of a full screen width on both sides lets the messages enter from beyond one
        // edge and leave past the other. This padding also counts in the width used for the
        // duration and the scroll distance.
        layoutStart?.setPadding(
            NetworkUtils.getScreenWidth(manager.context),
            0,
            NetworkUtils.getScreenWidth(manager.context),
            0
        )

        (ivLiveBg?.layoutParams)?.height =
            (NetworkUtils.getScreenWidth(manager.context) - manager.getDimenForPixSize(R.dimen.social_left_right_margin) * 2) / 2
        ivLiveBg?.setOnClickListener(this)
    }

    /**
     * Sets the flag, then clears cache through a null update. The shown messages stay, and the
     * ticker restarts if it is not running and has messages.
     */
    fun enableScrollAndRefresh() {
        canScroll = true
        onMessagesUpdated(null)
    }
}
