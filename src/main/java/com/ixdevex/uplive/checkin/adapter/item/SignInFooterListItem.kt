/*
 * Shows the footer row of the check-in list, which holds a check box tied to the auto-show setting
 * kept in AppSettings. bindView loads the stored value into the box and passes later changes to
 * updateHomeCheck, which saves the new value and may show a toast. Each of the two tips appears at
 * most once, because its mark in AppSettings is set right after it is shown.
 */
package com.ixdevex.uplive.checkin.adapter.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.checkin.model.CheckinStatusModel
import com.ixdevex.uplive.common.AppSettings
import unnamed.Logger
import unnamed.ToastHelper

class SignInFooterListItem(
    type: Int,
    item: CheckinStatusModel
) : ListViewItem<SignInFooterListItem.ViewHolder>(type, item) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val dialogCheck: CheckBox = itemView.findViewById(com.aig.ludoup.R.id.dialogCheck)
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.item_signin_footer_view, parent, false)
            return ViewHolder(itemView)
        }
    }

    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        if (item !is CheckinStatusModel) return
        // The stored value is applied before the new listener is attached, so this assignment does
        // not reach updateHomeCheck through it.
        holder.dialogCheck.isChecked = AppSettings.isCheckinAutoShow()
        holder.dialogCheck.setOnCheckedChangeListener { _, isChecked ->
            updateHomeCheck(context, isChecked)
        }
    }

    /**
     * 记录当前用户选择
     */
    private fun updateHomeCheck(context: Context, isCheck: Boolean) {
        AppSettings.setCheckinAutoShow(isCheck)
        // The open tip appears only when the box is turned on and that tip has never been shown.
        // Every other change goes to the close-tip check.
        if (isCheck && !AppSettings.hasOpenTipShown()) {
            showToastShort(context, R.string.checkin_auto_show_open)
            AppSettings.markOpenTipShown()
        } else if (!AppSettings.hasCloseTipShown()) {
            showToastShort(context, R.string.checkin_auto_show_close)
            AppSettings.markCloseTipShown()
        }
    }

    fun showToastShort(context: Context, resId: Int) {
        // Any exception from building or showing the toast is logged and swallowed, so a failed
        // toast cannot break the check change that triggered it.
        try {
            ToastHelper.makeText(
                context, resId,
                Toast.LENGTH_SHORT
            ).show()
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }
}
