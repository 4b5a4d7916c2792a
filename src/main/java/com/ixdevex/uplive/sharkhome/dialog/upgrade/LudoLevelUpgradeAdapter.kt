/*
 * Builds one ItemUpgradeRewardBinding row for each RewardModel and draws it through
 * RewardGiftUtils.setItemRewardView, using the upgrade reward border colour and the home user name
 * colour for the description.
 */
package com.ixdevex.uplive.sharkhome.dialog.upgrade

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.aig.ludoup.R
import com.ixdevex.uplive.base.adapter.BaseViewBindingAdapter
import com.ixdevex.uplive.base.adapter.BaseViewBindingHolder
import com.ixdevex.uplive.databinding.ItemUpgradeRewardBinding
import com.ixdevex.uplive.model.json.RewardModel
import com.ixdevex.uplive.sharkhome.dialog.RewardGiftUtils

class LudoLevelUpgradeAdapter(context: Context): BaseViewBindingAdapter<RewardModel>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<RewardModel> {
        return LudoLevelUpgradeHolder(ItemUpgradeRewardBinding.inflate(inflater,parent,false))
    }

    inner class LudoLevelUpgradeHolder(binding: ViewBinding) :
        BaseViewBindingHolder<RewardModel>(binding) {

        override fun bindReward(item: RewardModel, position: Int) {
            // If the holder's binding is not an ItemUpgradeRewardBinding, the row is left undrawn.
            val binding = binding as? ItemUpgradeRewardBinding ?: return
            RewardGiftUtils.setItemRewardView(
                binding.rewardTop,
                binding.tvRewardName,
                item,
                R.color.upgrade_reward_count_border,
                describeColor = R.color.home_user_name
            )
        }

        /**
         * Nothing is reset when a row is cleared.
         */
        override fun clearReward(item: RewardModel, position: Int) {

        }
    }
}
