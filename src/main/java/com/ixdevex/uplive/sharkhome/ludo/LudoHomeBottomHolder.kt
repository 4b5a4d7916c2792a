/*
 * Builds the five large entry buttons at the bottom of the Ludo home screen and keeps their lock
 * and red-dot views current. initView passes each sub-binding of the bottom binding through
 * setIconStyleBig. That call sets the images, margins, label and shadow, and a click handler that
 * starts a web-view timer, posts a game-entry request through LudoHomeGameUtils and records a
 * statistics event. setLevelRestrictions and showRedDot only toggle visibility on views inside
 * those sub-bindings, so they can be called again whenever the grade or the dot state changes.
 */
package com.ixdevex.uplive.sharkhome.ludo

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ixdevex.game.utils.EnterGameLevelType
import com.ixdevex.uplive.R
import com.ixdevex.uplive.databinding.ViewLudoHomeBottomBinding
import com.ixdevex.uplive.databinding.ViewLudoHomeBtnBigBinding
import com.ixdevex.uplive.game.WebViewStartTimeUtil
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.AccountUtils
import unnamed.DeviceUtils
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.UserInfoUtils

class LudoHomeBottomHolder(
    var binding: ViewLudoHomeBottomBinding,
    var context: Context
) {
    /**
     * Styles one button in place. shadowColor must be a color resource because it is resolved
     * through ContextCompat, and the transparent default leaves no visible shadow.
     */
    private fun setIconStyleBig(
        binding: ViewLudoHomeBtnBigBinding,
        @DrawableRes iconBg: Int,
        @DrawableRes icon: Int,
        text: String,
        @ColorRes shadowColor: Int = R.color.transparent,
        textSize: Float = 17f,
        startPadding: Int = 20,
        topPadding: Int = 20,
        onClick: (View) -> Unit
    ) {
        binding.bgImage.setImageResource(iconBg)
        binding.iconImage.setImageResource(icon)
        // Mirror the icons for right-to-left layouts
        if (DeviceUtils.isRtl()) {
            // A 180 degree Y rotation flips the images horizontally; the else branch writes 0
            // explicitly so a view flipped by an earlier call does not stay mirrored.
            binding.iconImage.rotationY = 180F
            binding.bgImage.rotationY = 180F
        } else {
            binding.iconImage.rotationY = 0F
            binding.bgImage.rotationY = 0F
        }
        (binding.nameText.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.marginStart = PixelUtils.dip2px(context, startPadding.toFloat())
            params.topMargin = PixelUtils.dip2px(context, topPadding.toFloat())
            params.marginEnd = PixelUtils.dip2px(context, 10f)
            params.bottomMargin = 0
            binding.nameText.layoutParams = params
        }

        // Only the text, size and shadow color change; the shadow radius and offsets already on
        // the view are read back and reused.
        binding.nameText.apply {
            this.text = text
            this.setTextSize(textSize)
            setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                ContextCompat.getColor(this@LudoHomeBottomHolder.context, shadowColor)
            )
        }
        // The whole button root takes the click, not just the icon.
        binding.root.setOnClickListener { v ->
            onClick(v)
        }
    }

    @LintSuppress("StringFormatInvalid")
    fun initView() {
        // The first and last buttons use 17 sp text with 20 dp margins. The three middle ones use
        // 15 sp with 14 dp margins, except the friend button, whose start margin is 6 dp.
        setIconStyleBig(
            binding.homeRaceBtn, R.mipmap.bg_ludo_home_race,
            R.mipmap.ic_ludo_home_race,
            context.getString(R.string.shark_home_tournament),
            R.color.home_btn_shadow_race,
            17f,
            startPadding = 20,
            topPadding = 20
        ) {
            // Every handler keeps the same order: start the web-view timer, request entry with a
            // jump type string, then report the click event.
            WebViewStartTimeUtil.start("锦标赛")
            LudoHomeGameUtils.enterGame("jump_type_rice")
            ClientStatisticsReporter.saveEvent("click_tournament")
        }
        setIconStyleBig(
            binding.homeGvpRoomBtn,
            R.mipmap.bg_ludo_home_gvp,
            R.mipmap.ic_ludo_home_gvp,
            context.getString(R.string.shark_home_vip_room),
            R.color.home_btn_shadow_gvp,
            15f,
            startPadding = 14,
            topPadding = 14
        ) {
            WebViewStartTimeUtil.start("GVP")
            LudoHomeGameUtils.enterGame("jump_type_vip_room")
            ClientStatisticsReporter.saveEvent("click_gvp_room")
        }
        setIconStyleBig(
            binding.homeFaceToFaceBtn,
            R.mipmap.bg_ludo_home_friend,
            R.mipmap.ic_ludo_home_friend,
            context.getString(R.string.shark_home_two_centent),
            R.color.home_btn_shadow_friend,
            15f,
            startPadding = 6,
            topPadding = 14
        ) {
            WebViewStartTimeUtil.start("面对面")
            LudoHomeGameUtils.enterGame("jump_type_face")
            ClientStatisticsReporter.saveEvent("click_friend_room")
        }
        setIconStyleBig(
            binding.homeActivityBtn,
            R.mipmap.bg_ludo_home_act,
            R.mipmap.ic_ludo_home_act,
            context.getString(R.string.shark_home_five_centent),
            R.color.home_btn_shadow_activity,
            15f,
            startPadding = 14,
            topPadding = 14
        ) {
            WebViewStartTimeUtil.start("活动")
            LudoHomeGameUtils.enterGame("jump_type_act")
            Logger.d("LudoHomePage", "click click_event")
            ClientStatisticsReporter.saveEvent("click_event")
        }
        setIconStyleBig(
            binding.homeMatch24Btn,
            R.mipmap.bg_ludo_home_match,
            R.mipmap.ic_ludo_home_match,
            context.getString(R.string.shark_home_one_centent),
            R.color.home_btn_shadow_match,
            17f,
            startPadding = 20,
            topPadding = 20
        ) {
            WebViewStartTimeUtil.start("匹配")
            LudoHomeGameUtils.enterGame("jump_type_match")
            Logger.d("LudoHomePage", "jump game match")
            ClientStatisticsReporter.saveEvent("click_2_4_player")
        }
    }

    /**
     * Shows the lock view of a button's binding when the profile grade is below the level
     * AccountUtils returns for that type. For example, grade 3 with level 5 gives 3 < 5, so the
     * view is shown; grade 5 hides it. Enum values other than the four listed change nothing, and
     * the activity button is never touched here.
     */
    fun setLevelRestrictions() {
        UserInfoUtils.getProfile().getGrade().let { grade ->
            EnterGameLevelType.values().forEach { it ->
                val player = AccountUtils.enterGameLevel(it)
                val unlock = grade < player
                Logger.d(
                    "EnterGameRestrictions", "是否出现锁 $unlock , type = ${it.value()} , 当前等级 $grade , 当前默认进入等级 $player"
                )
                when (it) {
                    EnterGameLevelType.VIP -> binding.homeGvpRoomBtn.lockRiceLayout.isVisible = unlock
                    EnterGameLevelType.FRIEND -> binding.homeFaceToFaceBtn.lockRiceLayout.isVisible = unlock
                    EnterGameLevelType.RACE -> binding.homeRaceBtn.lockRiceLayout.isVisible = unlock
                    EnterGameLevelType.MATCH -> binding.homeMatch24Btn.lockRiceLayout.isVisible = unlock
                    else -> {}
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE means the hidden dot takes no layout space; only the button
     * styled with the activity resources has it.
     */
    fun showRedDot(show: Boolean) {
        Logger.d("LudoHomePage", "home bottom red dot is show $show")
        binding.homeActivityBtn.redDotView.setVisibility(if (show) View.VISIBLE else View.GONE)
    }
}
