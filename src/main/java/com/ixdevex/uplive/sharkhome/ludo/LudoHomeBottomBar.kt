/*
 * Sets up the home screen's bottom row of big buttons and keeps their lock overlays and red dot in
 * step with the user's state. bindButtons gives five buttons their images, label, shadow colour
 * and click action through one shared helper. Each click logs a start-time label, routes by a
 * game-type key and records an analytics event. updateVisibility and setRedDotVisible only change
 * visibility, so they can be called again at any time after the binding exists.
 */
package com.ixdevex.uplive.sharkhome.ludo

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.aig.ludoup.R
import com.ixdevex.game.utils.EnterGameLevelType
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.databinding.ViewLudoHomeBottomBinding
import com.ixdevex.uplive.databinding.ViewLudoHomeBtnBigBinding
import unnamed.Analytics
import unnamed.JumpRouter
import unnamed.Logger
import unnamed.StartTimeLogger
import unnamed.UserPreferences

class LudoHomeBottomBar(
    var bottomBinding: ViewLudoHomeBottomBinding,
    var context: Context
) {

    /**
     * Shared setup for one button. Both RTL branches set rotationY, so rebinding a view after the
     * layout direction changes does not leave an old mirror flip in place.
     */
    private fun bindButton(
        binding: ViewLudoHomeBtnBigBinding,
        @DrawableRes bgRes: Int,
        @DrawableRes iconRes: Int,
        text: String,
        @ColorRes shadowColor: Int = R.color.transparent,
        onClick: (v: View) -> Unit
    ) {
        binding.bgImage.setImageResource(bgRes)
        binding.iconImage.setImageResource(iconRes)
        // Mirror the button images for right-to-left layouts
        if (CommonFlags.isRtl()){
            binding.iconImage.rotationY = 180f
            binding.bgImage.rotationY = 180f
        }else{
            binding.iconImage.rotationY = 0f
            binding.bgImage.rotationY = 0f
        }
        binding.nameText.text = text
        // Keeps the radius and offsets already set on the text view and replaces only the colour.
        // Buttons that pass no shadowColor get the transparent default, which gives them no
        // visible shadow.
        binding.nameText.setShadowLayer(binding.nameText.shadowRadius, binding.nameText.shadowDx, binding.nameText.shadowDy, ContextCompat.getColor(context, shadowColor))
        // setOnClickListener replaces any earlier listener, so calling bindButtons again does not
        // stack click handlers.
        binding.root.setOnClickListener { onClick(it) }
    }

    @SuppressLint("StringFormatInvalid")
    fun bindButtons() {
        // 各按钮配置
        bindButton(
            binding = bottomBinding.homeRaceBtn,
            bgRes = R.mipmap.icon_ludo_home_race_bg,
            iconRes = R.mipmap.icon_ludo_home_race,
            text = context.getString(R.string.shark_home_tournament),
            shadowColor = R.color.home_btn_shadow_race
        ) {
            StartTimeLogger.logStart("锦标赛")
            JumpRouter.jumpByGameType("jump_type_rice")
            Analytics.trackEvent("click_tournament")
        }

        bindButton(
            binding = bottomBinding.homeGvpRoomBtn,
            bgRes = R.mipmap.icon_ludo_home_gvp_bg,
            iconRes = R.mipmap.icon_ludo_home_gvp,
            text = context.getString(R.string.shark_home_vip_room),
            shadowColor = R.color.home_btn_shadow_gvp
        ) {
            StartTimeLogger.logStart("GVP")
            JumpRouter.jumpByGameType("jump_type_vip_room")
            Analytics.trackEvent("click_gvp_room")
        }

        bindButton(
            binding = bottomBinding.homeFaceToFaceBtn,
            bgRes = R.mipmap.icon_ludo_home_bg,
            iconRes = R.mipmap.icon_home_face_to_face,
            text = context.getString(R.string.shark_home_two_centent)
        ) {
            StartTimeLogger.logStart("面对面")
            JumpRouter.jumpByGameType("jump_type_face")
            Analytics.trackEvent("click_friend_room")
        }

        bindButton(
            binding = bottomBinding.homeActivityBtn,
            bgRes = R.mipmap.icon_ludo_home_bg,
            iconRes = R.mipmap.icon_home_activity,
            text = context.getString(R.string.shark_home_five_centent)
        ) {
            StartTimeLogger.logStart("活动")
            JumpRouter.jumpByGameType("jump_type_act")
            Logger.d("LudoHomePage", "click click_event")
            Analytics.trackEvent("click_event")
        }

        bindButton(
            binding = bottomBinding.homeMatch24Btn,
            bgRes = R.mipmap.icon_ludo_home_match,
            iconRes = R.mipmap.icon_home_match,
            text = context.getString(R.string.shark_home_one_centent)
        ) {
            StartTimeLogger.logStart("匹配")
            JumpRouter.jumpByGameType("jump_type_match")
            Logger.d("LudoHomePage", "jump game match")
            Analytics.trackEvent("click_2_4_player")
        }
    }

    fun updateVisibility() {
        // The grade is read once per call, so a grade change only shows after updateVisibility
        // runs again.
        val myLevel = UserPreferences.getProfileModel().grade

        EnterGameLevelType.values().forEach { type ->
            val restrictedLevel = UserPreferences.getRequiredLevel(type)
            // The lock shows only when the grade is strictly below the required level. For
            // example, grade 3 with required level 5 is locked, while grade 5 with required level
            // 5 is unlocked.
            val show = myLevel < restrictedLevel
            Logger.d("EnterGameRestrictions","是否出现锁 $show , type = ${type.value()} , 当前等级 $myLevel , 当前默认进入等级 $restrictedLevel")

            // Only four types map to a button. Any other enum value gives null, and the safe call
            // below skips it, so the activity button never shows a lock.
            val targetView = when (type) {
                EnterGameLevelType.MATCH -> bottomBinding.homeMatch24Btn.lockRiceLayout
                EnterGameLevelType.RACE -> bottomBinding.homeRaceBtn.lockRiceLayout
                EnterGameLevelType.FRIEND -> bottomBinding.homeFaceToFaceBtn.lockRiceLayout
                EnterGameLevelType.VIP -> bottomBinding.homeGvpRoomBtn.lockRiceLayout
                else -> null
            }
            targetView?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the activity button has a red dot. GONE is used rather than INVISIBLE, so the hidden
     * dot takes up no layout space.
     */
    fun setRedDotVisible(visible: Boolean) {
        Logger.d("LudoHomePage", "home bottom red dot is show $visible")
        bottomBinding.homeActivityBtn.redDotView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
