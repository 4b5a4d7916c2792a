/*
 * Binds one reward card of the star challenge list to a StarlightChallenge.Response. The row type
 * picks between the cumulative weekly reward and the reward of the selected star, and the matching
 * completion check decides whether the claim button is active. A click either reports a statistic
 * and shows an unfinished-task toast, or sends a receiveAward request through StarlightDataEngine.
 * On success that request posts RefreshStarValueEvent so listeners can reload star values. The
 * rewards are shown in a three-column grid by StarlightRewardAdapter.
 */
package com.ixdevex.uplive.live.starchallenge.adapter.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightChallengeListAdapter
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightRewardAdapter
import com.ixdevex.uplive.live.starchallenge.data.StarlightDataEngine
import com.ixdevex.uplive.live.starchallenge.data.event.RefreshStarValueEvent
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter

import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import unnamed.EventDispatcher
import unnamed.ToastHelper

class StarlightRewardListItem(val taskType: Int, val selecteStarIndex: Int, var anchorUid: Long, val cycle: Int, type: Int, `object`: StarlightChallenge.Response) : ListViewItem<StarlightRewardListItem.ViewHolder>(type, `object`) {

    override fun bindView(context: Context, holder: ViewHolder, `object`: Any) {
        val dataEngine = StarlightDataEngine(context)
        val item = `object` as? StarlightChallenge.Response ?: return

        val hasFinish: Boolean

        // ITEM_WEEK_REWARD rows judge completion on the item's own values, while every other row
        // checks all ITEM_TASK nodes found under the item; a selecteStarIndex of 0 is shown as
        // star 1.
        if (StarlightChallengeListAdapter.ITEM_WEEK_REWARD == type) {
            hasFinish = isCurrentWeekTaskFinish(item)
            holder.textName.text = context.getString(R.string.cumulative_reward)
        } else {
            hasFinish = isCurrentStarTaskFinish(item)
            holder.textName.text = context.getString(R.string.star_reward_expression, (selecteStarIndex + 1).toString())
        }

        // A rewardStatus below 1 counts as unclaimed, so the button is selected only when the task
        // is finished and nothing was received yet; finished with rewardStatus 1 stays unselected.
        val isEnable = item.rewardStatus < 1 && hasFinish
        // Only the account whose uid equals anchorUid sees the claim button, but the reward grid
        // below is filled for everyone.
        holder.textReceive.visibility = if (AccountUtils.getUid() == anchorUid) View.VISIBLE else View.GONE
        holder.textReceive.isSelected = isEnable
        holder.textReceive.onBlockClick {
            // Unfinished taps report starLight_click_receive with key1 2, while a successful claim
            // reports the same event with key1 1.
            if (!hasFinish) {
                ClientStatisticsReporter.reportStatistics(ClientStatisticsModel().apply {
                    key2 = AccountUtils.getUid()
                    eventid = "starLight_click_receive"
                    key1 = 2
                })
                ToastHelper.makeText(context, R.string.un_finished_task_tips, Toast.LENGTH_SHORT).show()
            } else {
                if (item.rewardStatus < 1) {
                    dataEngine.receiveAward(item.id, cycle, anchorUid, NetCallbacks.ResponseListener<ResultResponse.Result> { result -> holder.textReceive.post {
                        // The reply comes on the request's worker: the toasts go to the main thread.
                        // A null result counts as failure and shows the same toast as the error
                        // callback, and no refresh event is posted.
                        if (result != null) {
                            EventDispatcher.post(RefreshStarValueEvent())
                            ToastHelper.makeText(context, R.string.received_successfully, Toast.LENGTH_SHORT).show()
                            ClientStatisticsReporter.reportStatistics(ClientStatisticsModel().apply {
                                key2 = AccountUtils.getUid()
                                eventid = "starLight_click_receive"
                                key1 = 1
                            })
                        } else {
                            ToastHelper.makeText(context, R.string.get_reward_failure, Toast.LENGTH_SHORT).show()
                        }
                    } }) { BackgroundExecutor.getInstance().post { ToastHelper.makeText(context, R.string.get_reward_failure, Toast.LENGTH_SHORT).show() } }

                } else {
                    ToastHelper.makeText(context, R.string.received_finished_tips, Toast.LENGTH_SHORT).show()
                }
            }
        }
        holder.recyclerView.layoutManager = GridLayoutManager(context, 3)
        holder.recyclerView.adapter = StarlightRewardAdapter(context, item.rewardsList)
    }

    /**
     * Returns true only when the breadth-first search finds at least one ITEM_TASK node and each
     * has completeValue at or above targetValue; three tasks with two complete gives 2 < 3, so
     * false.
     */
    private fun isCurrentStarTaskFinish(itemStar: StarlightChallenge.Response?): Boolean {
        if (itemStar == null) {
            return false
        }
        var list = ArrayList<StarlightChallenge.Response>();
        val taskList = StarlightChallengeListAdapter.getBroadFirstSearchByType(itemStar, StarlightChallengeListAdapter.ITEM_TASK);
        if (taskList == null || taskList.isEmpty()) {
            return false
        }
        taskList.map {
            if ((it.completeValue >= it.targetValue)) {
                list.add(it)
            }
        }
        return list.size >= taskList.size;
    }

    /**
     * Both values are converted to Int before comparing, so completeValue 7 against targetValue 10
     * is unfinished and 10 against 10 is finished.
     */
    private fun isCurrentWeekTaskFinish(itemWeek: StarlightChallenge.Response?): Boolean {
        if (itemWeek == null) {
            return false
        }
        return itemWeek.completeValue.toInt() >= itemWeek.targetValue.toInt()
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_starlight_task_list_view, parent, false)
            return ViewHolder(view)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textName = itemView.findViewById<TextView>(R.id.textName)
        val textReceive = itemView.findViewById<TextView>(R.id.textReceive)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }
}
