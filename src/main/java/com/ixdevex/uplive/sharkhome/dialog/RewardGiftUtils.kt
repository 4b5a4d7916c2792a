/*
 * Helpers that fill the reward-item views from a RewardModel and format countdown text.
 * buildRewardModel copies a pack item into a RewardModel. setGiftViewContent then picks what the
 * name and count views show from the model's style. setItemRewardView binds an item layout,
 * applies its colours and hands off to setGiftViewContent. The count badge is a stroked
 * TextDrawable made by getTextDrawable and set as the count view's background.
 */
package com.ixdevex.uplive.sharkhome.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.databinding.ItemRewardDialogBinding
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.model.json.RewardModel
import com.ixdevex.uplive.utils.PixelUtils
import java.util.Locale
import unnamed.Logger
import unnamed.StringUtils
import unnamed.TextDrawable

object RewardGiftUtils {
    @JvmStatic
    fun buildRewardModel(data: HomePageRecharge.DataDTO.PacksDTO.ItemsDTO): RewardModel {
        val rewardModel = RewardModel()
        rewardModel.name = data.name
        rewardModel.icon = data.icon
        rewardModel.count = data.count
        rewardModel.validTime = data.validTime
        rewardModel.style = data.style
        return rewardModel
    }

    /**
     * Returns null when the text is null or blank, and also when building the drawable throws; the
     * error is logged. The stroke is 2dp wide and the text is white.
     */
    private fun getTextDrawable(
        context: Context,
        textStr: String?,
        textSize: Float,
        strokeColor: Int = R.color.bonus_bundle_txt_stroke
    ): TextDrawable? {
        Logger.d("HomePageRecharge", "get text drawable text str : $textStr")
        return try {
            if (textStr.isNullOrBlank()) null else TextDrawable(context).apply {
                text = textStr
                this.textSize = textSize
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setStroke(
                    PixelUtils.dip2px(context, 2f),
                    ContextCompat.getColor(context, strokeColor)
                )
            }
        } catch (e: Exception) {
            Logger.e(e)
            Logger.d("HomePageRecharge", "get text drawable error : ${e.message}")
            null
        }
    }

    private fun setStrokeCount(
        textView: TextView, count: Int, strokeColor: Int
    ) {
        // A count of 0 hides the view. Any other count, for example 3, becomes a 10f-size badge
        // reading " ×3 ".
        if (count == 0) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.background = getTextDrawable(
                context = textView.context, " ×$count ", textSize = 10F, strokeColor
            )
        }
    }

    /**
     * 格式化显示时间文本内容
     * time时长 s为单位
     */
    fun getCountDownTimeFormat(time: Long): String {
        // The seconds are split by integer division. 90061 gives d=1, h=1, m=1, s=1 and returns
        // "01d 01:01", because seconds are dropped once there is a whole day. 3725 gives
        // "01:02:05".
        var timeInt = time
        val d = timeInt / (24 * 60 * 60)
        timeInt %= 24 * 60 * 60
        val h = timeInt / (60 * 60)
        timeInt %= 60 * 60
        val m = timeInt / 60
        timeInt %= 60
        val s: Long = timeInt
        return if (d > 0) {
            String.format(Locale.ENGLISH, "%02dd %02d:%02d", d, h, m)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
        }
    }

    /**
     * 设置具体view展示内容
     * @param strokeColor 设置边框颜色
     */
    fun setGiftViewContent(
        data: RewardModel, iconView: PPImageView, countView: TextView?,
        giftName: TextView, describeView: TextView, @ColorRes strokeColor: Int = R.color.bonus_bundle_txt_stroke
    ) {
        val context = iconView.context
        iconView.setImageURI(data.icon)
        describeView.text = data.name

        // A style other than 0, 1 or 2 matches no branch, so giftName and countView keep their
        // previous contents.
        when (data.style) {
            // 数量
            0 -> {
                countView?.visibility = View.GONE
                // With a null count, giftName is left unchanged.
                data.count?.let {
                    giftName.text = it.toString()
                }
            }
            // 天数
            1 -> {
                countView?.visibility = View.GONE
                // validTime is divided by 24 using integer division, so 72 fills reward_days with
                // 3. A null or 0 validTime shows the permanent text instead.
                giftName.text = if (data.validTime != null && data.validTime != 0L) {
                    StringUtils.format(context.getString(R.string.reward_days), data.validTime!! / 24)
                } else StringUtils.format(context.getString(R.string.permanent_dat_text))
            }
            // 数量+天数
            2 -> {
                countView?.visibility = View.VISIBLE
                giftName.text = if (data.validTime != null && data.validTime != 0L) {
                    StringUtils.format(context.getString(R.string.reward_days), data.validTime!! / 24)
                } else StringUtils.format(context.getString(R.string.permanent_dat_text))
                // The badge is drawn only when both count and countView are present. A count of 0
                // hides countView even though it was made visible above.
                if (data.count != null && countView != null) {
                    setStrokeCount(countView, data.count!!, strokeColor)
                }
            }
        }
    }

    /**
     * 设置礼物描述等控件内容
     */
    fun setItemRewardView(
        view: View, describeView: TextView, data: RewardModel,
        @ColorRes strokeColor: Int = R.color.bonus_bundle_txt_stroke,
        @ColorRes countColor: Int = R.color.gift_season_text_color_80,
        @ColorRes describeColor: Int = R.color.gift_season_text_color_80
    ) {
        // The view must be the root of the item_reward_dialog layout, since bind looks up
        // sdvReward, tvCount and tvReward inside it.
        val binding = ItemRewardDialogBinding.bind(view)
        binding.tvReward.setTextColor(view.context.resources.getColor(countColor))
        describeView.setTextColor(view.context.resources.getColor(describeColor))
        // The colours are set first, and the content set afterwards does not change them.
        setGiftViewContent(
            data, binding.sdvReward, binding.tvCount, binding.tvReward,
            describeView, strokeColor
        )
    }
}
