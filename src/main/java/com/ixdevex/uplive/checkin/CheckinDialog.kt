package com.ixdevex.uplive.checkin

import android.app.Dialog
import android.os.Bundle
import com.ixdevex.base.BaseActivity
import unnamed.CheckinController

/** The daily check-in as a dialog: its content is CheckinController's page, loaded when it opens. */
class CheckinDialog(activity: BaseActivity) : Dialog(activity) {

    private val controller = CheckinController(activity, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(controller.dc.view)
        controller.sendEmptyMessage(2)
    }
}
