/*
 * Builds and fills the first-recharge dialog content: it inflates the layout, wires the close and
 * recharge buttons, and picks a title image by language. A pack's price and reward items are
 * written into the views by updateView, which the owning dialog calls before each show. The
 * hosting Dialog is handed in later through setDialog, and the buttons can only dismiss it once it
 * has been set.
 */
package com.ixdevex.uplive.sharkhome.dialog.firstrecharge

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixdevex.uplive.R
import com.ixdevex.uplive.databinding.DialogFirstRechargeBinding
import com.ixdevex.uplive.databinding.ItemRewardDialogBinding
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.model.json.RewardModel
import com.ixdevex.uplive.sharkhome.dialog.RewardGiftUtils
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.LudoAppJumpUtils
import unnamed.ActivityContextManager
import unnamed.DeviceUtils
import unnamed.GameDelegate
import unnamed.Logger
import unnamed.StringUtils

class FirstRechargeDC(manager: ActivityContextManager, var inflater: LayoutInflater) : GameDelegate(manager, inflater, null) {
    private val dialogFirstRechargeBinding: DialogFirstRechargeBinding
    /**
     * Null until setDialog is called; both button handlers guard against that before dismissing.
     */
    private var dialog: Dialog? = null
    private var context: Context = manager.context
    override fun initViews() {}

    fun setDialog(dialog: Dialog) {
        this.dialog = dialog
    }

    fun updateView(data: HomePageRecharge.DataDTO.PacksDTO) {
        val items = data.items
        val currencySymbol = data.currencySymbol
        // The hint gets two arguments, each the currency symbol joined to a value: with symbol
        // "$", priceText "0.99" and valueMultiplier "10" they become "$0.99" and "$10".
        val packageStrShow = StringUtils.format(
            context.getString(R.string.first_recharge_hint1),
            currencySymbol + data.priceText ,currencySymbol + data.valueMultiplier)
        dialogFirstRechargeBinding.tvHint.text = packageStrShow
        // Items are shown by position: the first fills the big icon, the second the top small slot
        // and the third the bottom one. Extra items are ignored, and with fewer items the unused
        // slots keep whatever they showed before.
        if (items != null) {
            if (items.size >= 1) {
                val itemsBean = items[0]
                val singleRewardModel: RewardModel = RewardGiftUtils.buildRewardModel(itemsBean)
                RewardGiftUtils.setGiftViewContent(singleRewardModel,dialogFirstRechargeBinding.sdvBigIcon,null,dialogFirstRechargeBinding.tvReward,dialogFirstRechargeBinding.tvBig)
            }
            if (items.size >= 2) {
                val itemsBean = items[1]
                // Each small slot is an included reward layout, bound here to reach its icon,
                // label and text views.
                val itemRewardDialogBinding = ItemRewardDialogBinding.bind(dialogFirstRechargeBinding.smallIconTopBg)
                val singleRewardModel: RewardModel =  RewardGiftUtils.buildRewardModel(itemsBean)
                RewardGiftUtils.setGiftViewContent(singleRewardModel,itemRewardDialogBinding.sdvReward,itemRewardDialogBinding.tvCount,itemRewardDialogBinding.tvReward,dialogFirstRechargeBinding.tvSmallTop)
            }
            if (items.size >= 3) {
                val itemsBean = items[2]
                val itemRewardDialogBinding = ItemRewardDialogBinding.bind(dialogFirstRechargeBinding.smallIconBottomBg)
                val singleRewardModel: RewardModel =  RewardGiftUtils.buildRewardModel(itemsBean)
                RewardGiftUtils.setGiftViewContent(singleRewardModel,itemRewardDialogBinding.sdvReward,itemRewardDialogBinding.tvCount,itemRewardDialogBinding.tvReward,dialogFirstRechargeBinding.tvSmallBottom)
            }
        }
    }

    init {
        dialogFirstRechargeBinding = DialogFirstRechargeBinding.inflate(inflater)
        // The root becomes the delegate's view, which FirstRechargeDialog places inside its
        // Dialog.
        view = dialogFirstRechargeBinding.root
        dialogFirstRechargeBinding.ivClose.setOnClickListener { v: View? ->
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }
        // Records the click event, opens the diamond list screen, then closes the dialog if one
        // was set.
        dialogFirstRechargeBinding.tvRecharge.setOnClickListener { v: View? ->
            Logger.d("HomePageRecharge", "首充页面 点击去充值页面")
            Logger.d("FirstCharge","click firstcharge_click_recharge")
            ClientStatisticsReporter.saveEvent("firstcharge_click_recharge")
            LudoAppJumpUtils.jumpDiamondListActivityFromFirstCharge(manager.context)
            dialog?.dismiss()
        }

        // The title image is chosen once at construction, so it follows the language in effect
        // when the delegate is built.
        if(DeviceUtils.isArabic()){
            dialogFirstRechargeBinding.ivTitle.setImageResource(R.mipmap.icon_first_recharge_title_ar)

        }else{
            dialogFirstRechargeBinding.ivTitle.setImageResource(R.mipmap.icon_first_recharge_title)

        }
    }
}
