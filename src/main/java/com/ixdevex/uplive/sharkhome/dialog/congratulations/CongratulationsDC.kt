/*
 * Fills the content view of a congratulations popup for a recharge pack. The binding is inflated
 * once, and its root becomes the delegate's view. updateView splits the pack's items into regular
 * and one-time rewards and writes up to three of each into fixed top and bottom slots. setDialog
 * must run before the confirm button can close anything.
 */
package com.ixdevex.uplive.sharkhome.dialog.congratulations

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixdevex.uplive.R
import com.ixdevex.uplive.databinding.DialogCongratulationsBinding
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.sharkhome.dialog.RewardGiftUtils
import unnamed.ActivityContextManager
import unnamed.GameDelegate
import unnamed.Logger

class CongratulationsDC(manager: ActivityContextManager, var inflater: LayoutInflater) : GameDelegate(manager, inflater, null) {
    /**
     * Stays null until setDialog is called, so a confirm click before then only resets the bottom
     * visibility.
     */
    private var dialog: Dialog? = null

    private var context: Context = manager.context
    /****************************  View  ********************************/
    private val dialogCongratulationsBinding = DialogCongratulationsBinding.inflate(inflater)
    init {
        view = dialogCongratulationsBinding.root
        // Besides dismissing, the click restores the bottom reward row and label that a packType 0
        // update hides, so the next pack starts with both visible.
        dialogCongratulationsBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()
            dialogCongratulationsBinding.bottomRewardLayout.visibility = View.VISIBLE
            dialogCongratulationsBinding.bottomRewardLabel.visibility = View.VISIBLE
            Logger.d("HomePageRecharge", "充值成点击 确认")
        }
    }

    override fun initViews() {
    }

    /**
     * Top slots get items whose oneTimeReward is false and bottom slots get those where it is
     * true, except under packType 0, where every item goes to the top. For example, with items
     * A(false), B(true) and C(null) under packType 1, the top shows A, the bottom shows B, and C
     * is dropped. Under packType 0, the top shows A, B and C and the bottom is hidden. A null
     * items list leaves every view untouched.
     */
    fun updateView(data: HomePageRecharge.DataDTO.PacksDTO) {// 0全奖励  1部分奖励
        val items = data.items
        Logger.d("HomePageRecharge", "show Congratulations packType : ${data.packType}")
        if (items != null) {
            var rewardList = arrayListOf<HomePageRecharge.DataDTO.PacksDTO.ItemsDTO>()
            items.forEach { entity ->
                entity.oneTimeReward?.let {result ->
                    if (!result) rewardList.add(entity)
                }
            }
            //rewardList和rewardOneTimeList分别是两个不同的textView
            if (data.packType == 0){
                dialogCongratulationsBinding.bottomRewardLayout.visibility = View.GONE
                dialogCongratulationsBinding.bottomRewardLabel.visibility = View.GONE
                // Replaces the filtered list, so nulls and one-time items also appear at the top,
                // in their original order.
                rewardList = items
            }
            if (data.packType == 1){
                val rewardOneTimeList  = arrayListOf<HomePageRecharge.DataDTO.PacksDTO.ItemsDTO>()
                items.forEach { data ->
                    data.oneTimeReward?.let { OneTimeReward ->
                        if (OneTimeReward) rewardOneTimeList.add(data)
                    }
                }
                // Only three bottom slots exist, so extra one-time items are not shown, and slots
                // past the list size are hidden.
                if (showSlot(rewardOneTimeList.size >= 1, dialogCongratulationsBinding.llCongratulationBottom1, dialogCongratulationsBinding.tvCongratulationBottom1)) RewardGiftUtils.setItemRewardView(dialogCongratulationsBinding.llCongratulationBottom1,dialogCongratulationsBinding.tvCongratulationBottom1,RewardGiftUtils.buildRewardModel(rewardOneTimeList[0]),R.color.bonus_bundle_txt_stroke2, R.color.bonus_bundle_hint_text)
                if (showSlot(rewardOneTimeList.size >= 2, dialogCongratulationsBinding.llCongratulationBottom2, dialogCongratulationsBinding.tvCongratulationBottom2)) RewardGiftUtils.setItemRewardView(dialogCongratulationsBinding.llCongratulationBottom2,dialogCongratulationsBinding.tvCongratulationBottom2,RewardGiftUtils.buildRewardModel(rewardOneTimeList[1]),R.color.bonus_bundle_txt_stroke2, R.color.bonus_bundle_hint_text)
                if (showSlot(rewardOneTimeList.size >= 3, dialogCongratulationsBinding.llCongratulationBottom3, dialogCongratulationsBinding.tvCongratulationBottom3)) RewardGiftUtils.setItemRewardView(dialogCongratulationsBinding.llCongratulationBottom3,dialogCongratulationsBinding.tvCongratulationBottom3,RewardGiftUtils.buildRewardModel(rewardOneTimeList[2]),R.color.bonus_bundle_txt_stroke2, R.color.bonus_bundle_hint_text)
            }

            // Runs for every packType, so a value other than 0 or 1 still fills the top with
            // non-one-time items and leaves the bottom row as it was.
            if (showSlot(rewardList.size >= 1, dialogCongratulationsBinding.llCongratulationTop1, dialogCongratulationsBinding.tvCongratulationTop1)) RewardGiftUtils.setItemRewardView(dialogCongratulationsBinding.llCongratulationTop1,dialogCongratulationsBinding.tvCongratulationTop1,RewardGiftUtils.buildRewardModel(rewardList[0]))
            if (showSlot(rewardList.size >= 2, dialogCongratulationsBinding.llCongratulationTop2, dialogCongratulationsBinding.tvCongratulationTop2)) RewardGiftUtils.setItemRewardView(dialogCongratulationsBinding.llCongratulationTop2,dialogCongratulationsBinding.tvCongratulationTop2,RewardGiftUtils.buildRewardModel(rewardList[1]))
            if (showSlot(rewardList.size >= 3, dialogCongratulationsBinding.llCongratulationTop3, dialogCongratulationsBinding.tvCongratulationTop3)) RewardGiftUtils.setItemRewardView(dialogCongratulationsBinding.llCongratulationTop3,dialogCongratulationsBinding.tvCongratulationTop3,RewardGiftUtils.buildRewardModel(rewardList[2]))
        }

    }

    private fun showSlot(filled: Boolean, vararg slot: View): Boolean {
        slot.forEach { it.visibility = if (filled) View.VISIBLE else View.GONE }
        return filled
    }

    /**
     * CongratulationsDialog calls this on every show, before the dialog is displayed.
     */
    fun setDialog(dialog: Dialog) {
        this.dialog = dialog
    }
}
