/*
 * Renders one reward tier of a return-user activity list as a RecyclerView row: a title with the
 * tier's condition value highlighted, a horizontal strip of the tier's awards, and a claim button.
 * The button's text, enabled state and visibility depend on the tier's status and the list's task
 * type. The companion inflates the row, and bindView fills it from the UserBackAwardConfig item. A
 * tap passes awardLevel and a derived state code to UserBackListener, whose callback re-enables
 * the button.
 */
package com.ixdevex.uplive.checkin.adapter.item

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.base.helper.recyclerView.RecycleViewItemDecoration
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.checkin.SignInMainActivity
import com.ixdevex.uplive.checkin.adapter.UserBackRewardAdapter
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.UserBackListener

class UserBackItemListItem(type: Int, val taskType : Int,val index : Int, item: UserBackActivityAwardList.UserBackAwardConfig,val listener: UserBackListener?) : ListViewItem<UserBackItemListItem.ViewHolder>(type, item) {

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_signin_content_view, parent, false)
            return ViewHolder(view)
        }
    }

    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        // Returns without touching the holder when item is not a UserBackAwardConfig, so a
        // recycled row keeps its old content.
        val config = item as? UserBackActivityAwardList.UserBackAwardConfig?:return
        val vaule = config.condition.toString()
        val spanTitle = if(taskType ==  SignInMainActivity.TASK_TYPE[1]){
            context.getString(R.string.cumulative_login_day,vaule)
        }else{
            context.getString(R.string.cumulative_recharge_u_drill,vaule)
        }

        // Colors only the first occurrence of the condition text: with condition 30, the first
        // "30" in the title is spanned, 2 characters long.
        val keyStart = spanTitle.indexOf(vaule)
        val keyEnd = keyStart + vaule.length

        var spanBuilder = SpannableStringBuilder(spanTitle)
        var colorSpan = ForegroundColorSpan(Color.parseColor("#FF7E43FF"))
        spanBuilder.setSpan(colorSpan,  keyStart, keyEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.textTitle.text = spanBuilder

        // A new UserBackRewardAdapter is set on every bind, so a recycled holder always shows this
        // tier's awards.
        holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = UserBackRewardAdapter(context,config.awardListList)
        // Holders are reused, so the 16dp divider is added only when none exists; adding it on
        // every bind would stack spacing.
        if (holder.recyclerView.itemDecorationCount <= 0) {
            var decoration = RecycleViewItemDecoration()
            decoration.setColorDrawable(ContextCompat.getColor(context, R.color.transparent))
            decoration.setDivideMode(1)
            decoration.setStrokeWidth(PixelUtils.dip2px(context,16f))
            holder.recyclerView.addItemDecoration(decoration)
        }

        holder.recyclerView.adapter = adapter

        // Each branch sets both views' visibility, undoing whatever a recycled row showed.
        if(config.status == 1){//领取中
            holder.getRewardView.setEnabled(false)
            holder.getRewardView.setText(R.string.wait_receive)
            holder.btnDoneView.visibility = View.VISIBLE
            holder.getRewardView.visibility = View.GONE
        }else if(config.status == 2){//未领取,可以领取
            holder.getRewardView.setEnabled(true)
            holder.getRewardView.setText(R.string.get_reward_btn)
            holder.btnDoneView.visibility = View.GONE
            holder.getRewardView.visibility = View.VISIBLE
        }else{
            //未领取(不可领取)
            if(taskType == SignInMainActivity.TASK_TYPE[1]){
                holder.getRewardView.setEnabled(false)
                holder.getRewardView.setText(R.string.get_reward_btn)

            }else{//购买
                holder.getRewardView.setEnabled(true)
                holder.getRewardView.setText(R.string.live_go_buy)
            }
            holder.btnDoneView.visibility = View.GONE
            holder.getRewardView.visibility = View.VISIBLE
        }
        // Disabled at once so repeated taps send nothing until the listener's callback re-enables
        // it.
        holder.getRewardView.onBlockClick {
            it.setEnabled(false)
            // Status 1 gives 1, status 3 on a TASK_TYPE[2] list gives 2, anything else gives -1;
            // status 2 gives -1.
            var mState = if(config.status == 1){
                1
            }else{
                -1
            }
            if(config.status == 3 && taskType == SignInMainActivity.TASK_TYPE[2] ){
                mState = 2
            }

            listener?.onGetReward(config.awardLevel,mState){
                holder.getRewardView?.setEnabled(true)
            }
        }

    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textTitle = itemView.findViewById<TextView>(com.aig.ludoup.R.id.textTitle)
        val getRewardView = itemView.findViewById<TextView>(R.id.getRewardView)
        val  btnDoneView = itemView.findViewById<View>(R.id.btnDoneView)
        val recyclerView = itemView.findViewById<RecyclerView>(com.aig.ludoup.R.id.recyclerView)

    }


}
