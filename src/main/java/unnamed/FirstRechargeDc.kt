/*
 * Builds the first-recharge offer view from a view binding and fills it from a packs model.
 * Construction inflates the layout, makes it the holder's view, wires the close and recharge
 * buttons and picks the title image by language. bindPacks then writes the price hint and up to
 * three reward slots: the first into the large area, the second and third into small top and
 * bottom slots. The buttons dismiss a dialog only after setDialog has supplied one; before that,
 * recharge still logs and navigates.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.aig.ludoup.R
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.databinding.DialogFirstRechargeBinding
import com.ixdevex.uplive.databinding.ItemRewardDialogBinding
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.sharkhome.dialog.RewardGiftUtils
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 首充活动界面
 * **/
class FirstRechargeDc(manager: BaseManager, inflater: LayoutInflater) : BaseItemHolder(manager, inflater, null) {

    private var context: Context = manager.context
    /**
     * Has no initializer, so it must be assigned in the init block below before anything reads it.
     */
    private var inflater: LayoutInflater
    private var dialog: Dialog? = null

    fun getInflater() = inflater
    /**
     * Changing it later does not re-inflate the view: the binding was built from the constructor's
     * inflater parameter, not this property.
     */
    fun setInflater(layoutInflater: LayoutInflater) {
        inflater = layoutInflater
    }

    init {
        this.inflater = inflater
    }

    private val binding = DialogFirstRechargeBinding.inflate(inflater)

    init {
        // Hands the inflated root to the base holder, which is what callers place inside the
        // dialog.
        view = binding.root

        binding.ivClose.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            dialog?.dismiss()
        }

        binding.tvRecharge.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            Logger.d("HomePageRecharge", "首充页面 点击去充值页面")
            Logger.d("FirstCharge", "click firstcharge_click_recharge")
            Analytics.logEvent("firstcharge_click_recharge")
            Navigator.openRecharge(manager.context)
            dialog?.dismiss()
        }

        if (CommonFlags.isArabic()) {
            binding.ivTitle.setImageResource(R.mipmap.icon_first_recharge_title_ar)
        } else {
            binding.ivTitle.setImageResource(R.mipmap.icon_first_recharge_title)
        }
    }

    fun bindPacks(packs: HomePageRecharge.DataDTO.PacksDTO) {
        val items = packs.items
        val currencySymbol = packs.currencySymbol

        // Both amounts are the currency symbol joined directly to the text, so a symbol "$" and
        // price text "0.99" read "$0.99".
        val hint = SafeStringFormatter.format(
            context.getString(R.string.first_recharge_hint1),
            currencySymbol + packs.priceText,
            currencySymbol + packs.valueMultiplier
        )
        binding.tvHint.setText(hint)

        // The hint is already written, so a missing item list still shows the price text with no
        // reward slots.
        if (items == null) return

        // Each slot is filled only when the list is long enough; a list of two leaves the bottom
        // slot as laid out, and items past the third are ignored.
        if (items.size >= 1) {
            val r1 = items[0]
            val model = RewardGiftUtils.buildRewardModel(r1)

            // No count view is passed here, so the large reward shows no count.
            RewardGiftUtils.setGiftViewContent(
                model,
                binding.sdvBigIcon,
                null,
                binding.tvReward,
                binding.tvBig,
            )
        }

        if (items.size >= 2) {
            val r2 = items[1]
            // Binds the reused reward item layout inside the top slot so its icon, count and name
            // views can be reached.
            val second = ItemRewardDialogBinding.bind(binding.smallIconTopBg)
            val model = RewardGiftUtils.buildRewardModel(r2)

            RewardGiftUtils.setGiftViewContent(
                model,
                second.sdvReward,
                second.tvCount,
                second.tvReward,
                binding.tvSmallTop
            )
        }

        if (items.size >= 3) {
            val r3 = items[2]
            val third = ItemRewardDialogBinding.bind(binding.smallIconBottomBg)
            val model = RewardGiftUtils.buildRewardModel(r3)

            RewardGiftUtils.setGiftViewContent(
                model,
                third.sdvReward,
                third.tvCount,
                third.tvReward,
                binding.tvSmallBottom
            )
        }

    }

    fun setDialog(dialog: Dialog) {
        this.dialog = dialog
    }

    /**
     * Left empty; content arrives only through bindPacks.
     */
    override fun bindData() {
    }
}
