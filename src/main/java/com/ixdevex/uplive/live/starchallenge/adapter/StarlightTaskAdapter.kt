/*
 * Shows each StarlightChallenge.Response as a numbered task row with a progress bar, a count, a
 * completion label and a description. onBindViewHolder clamps the completed value to the target,
 * then drives both the bar and the count text from that clamped value. It builds the description
 * by matching the item's index string against the string form of each TaskType number. Rows are
 * numbered by adapter position, not by any field of the item.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.proto.activity.StarlightChallenge

class StarlightTaskAdapter(context: Context?, items: List<StarlightChallenge.Response>?) : WrapperAdapter<StarlightChallenge.Response>(context, items) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            getItem(position)?.run {
                // The label uses position + 1, so the first row reads as task 1.
                holder.textTask.text = context?.getString(R.string.task_expression, "${position + 1}")
                val finish = targetValue.toInt()
                holder.progressBar.max = finish
                // Progress is capped at the target. For example, completeValue 150 against
                // targetValue 100 gives 100, shown as "100/100", while 40 gives "40/100" and a
                // partly filled bar.
                val curCount = if (completeValue.toInt() > finish) finish else completeValue.toInt()
                holder.progressBar.progress = curCount
                holder.textNumber.text = "$curCount/$finish"
                holder.textState.text = context?.getString(R.string.finish)
                // The finish text is always set and only its visibility changes. INVISIBLE rather
                // than GONE keeps the row's layout the same whether or not the task is done; the
                // label appears only once curCount reaches finish.
                holder.textState.visibility = if (curCount < finish) View.INVISIBLE else View.VISIBLE
                // index carries the task type as text, so each case compares it with the enum's
                // number converted to a string. An index matching no case falls to an empty
                // description.
                val text = when (index) {
                    StarlightChallenge.TaskType.U_BILL.number.toString() -> {
                        context?.getString(R.string.number_of_u_coins_received)
                    }
                    StarlightChallenge.TaskType.SEND_GIFT_PEOPLE.number.toString() -> {
                        context?.getString(R.string.number_of_gift_givers)
                    }
                    StarlightChallenge.TaskType.START_LIVE_DURATION.number.toString() -> {
                        context?.getString(R.string.the_length_of_broadcasting_time)
                    }
                    StarlightChallenge.TaskType.PK_WIN_COUNT.number.toString() -> {
                        context?.getString(R.string.match_pattern_PK_victory)
                    }
                    StarlightChallenge.TaskType.FANS_ADD_PEOPLE.number.toString() -> {
                        context?.getString(R.string.new_members_of_true_love_group)
                    }
                    StarlightChallenge.TaskType.GUARD_ADD_PEOPLE.number.toString() -> {
                        context?.getString(R.string.guard_new_additions)
                    }
                    StarlightChallenge.TaskType.FAMILY_ADD_PEOPLE.number.toString() -> {
                        context?.getString(R.string.new_family_members)
                    }
                    else -> {
                        ""
                    }

                }
                // The target is always appended, so an unmatched type shows only a space and the
                // number, for example " 100".
                holder.textDescribe.text = "$text ${finish}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(inflateView(R.layout.item_starlight_task_view, null))
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textTask: TextView = itemView.findViewById(R.id.textTask)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val textNumber: TextView = itemView.findViewById(R.id.textNumber)
        val textState: TextView = itemView.findViewById(R.id.textState)
        val textDescribe: TextView = itemView.findViewById(R.id.textDescribe)
    }

}
