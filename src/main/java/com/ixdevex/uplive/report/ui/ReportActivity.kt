package com.ixdevex.uplive.report.ui

import android.content.Context
import android.content.Intent
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.report.dc.ReportDC
import com.ixdevex.uplive.report.ui.fragmnet.ReportFragment
import unnamed.EventBusUtils

/** Reports a user (from a profile's "more" menu or a live room): the target id and, from a room, the user's name. */
open class ReportActivity : BaseSimpleActivity<ReportFragment>() {

    fun getTargetId(): Long = intent.getLongExtra(EXTRA_TARGET_ID, 0L)

    /** What the report's description carries besides the user's text: the reported user's name, if given. */
    fun getReportExtra(): String = intent.getStringExtra(EXTRA_REPORT) ?: ""

    override fun createFragment(): BaseFragment = ReportFragment()

    /** The picture picked for the report goes to the form (ReportFragment.onEvent). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == ReportDC.REQUEST_IMAGE && resultCode == RESULT_OK && uri != null) EventBusUtils.post(uri)
    }

    companion object {
        private const val EXTRA_TARGET_ID = "targetId"
        private const val EXTRA_REPORT = "reportExtra"

        @JvmOverloads
        fun start(context: Context, targetId: Long, userName: String? = null) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(EXTRA_TARGET_ID, targetId)
            if (!userName.isNullOrEmpty()) intent.putExtra(EXTRA_REPORT, userName)
            context.startActivity(intent)
        }
    }
}
