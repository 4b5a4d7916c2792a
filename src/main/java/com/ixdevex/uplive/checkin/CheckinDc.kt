package com.ixdevex.uplive.checkin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse
import com.ixdevex.uplive.model.checkin.CheckinResultModel
import unnamed.LiveManager

/**
 * The daily check-in page of CheckinController, in a CheckinDialog or inside a page: the days
 * checked in a row, the reward of each day, and the check-in button (message 4 to the manager).
 * A check-in result shows CheckinResultDialog (code 0) and the page is loaded again (message 2).
 */
class CheckinDc : PageDisplayController {

    private lateinit var daysView: TextView
    private lateinit var rewardsView: LinearLayout
    private lateinit var checkinButton: Button
    private var dialog: CheckinDialog? = null

    /** Dialog form: the page is the dialog's content. */
    constructor(manager: LiveManager, dialog: CheckinDialog) : super(manager, LayoutInflater.from(dialog.context), null) {
        this.dialog = dialog
        buildViews()
    }

    /** Page form: the page is laid out for the given container. */
    constructor(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : super(manager, inflater, container) {
        buildViews()
    }

    private fun buildViews() {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.setText(R.string.checkin_days_title)
        root.addView(title)
        daysView = TextView(context)
        root.addView(daysView)
        rewardsView = LinearLayout(context)
        rewardsView.orientation = LinearLayout.VERTICAL
        root.addView(rewardsView)
        checkinButton = Button(context)
        checkinButton.setText(R.string.checkin_button)
        checkinButton.isEnabled = false
        // The button stays usable while the check-in is asked: a network error (5) only shows a toast, so it may be tried again.
        checkinButton.setOnClickListener { manager.sendEmptyMessage(4) }
        root.addView(checkinButton)
        setRootView(root)
    }

    fun showCheckinInfo(info: CheckinInfoResponse?) {
        val status = info?.status
        daysView.text = (status?.continuousDays ?: 0).toString()
        rewardsView.removeAllViews()
        info?.configList?.forEachIndexed { index, config ->
            val row = TextView(context)
            row.text = "${index + 1}. ${config.rewardName ?: config.giftName ?: ""} x${config.rewardAmount}"
            rewardsView.addView(row)
        }
        checkinButton.isEnabled = status?.isRewardReady == true
    }

    fun showCheckinResult(result: CheckinResultModel?) {
        when (result?.resultCode) {
            0 -> {
                CheckinResultDialog.newInstance(result) { _, isChecked -> AppSettings.setCheckinAutoShow(isChecked) }
                    .show(manager.childFragmentManager, CheckinResultDialog::class.java.simpleName)
                manager.sendEmptyMessage(2)
            }
            2 -> manager.showToastLong(R.string.checkin_bind_mobile)
            else -> manager.showToastShort(R.string.pk_common_error_hint)
        }
    }
}
