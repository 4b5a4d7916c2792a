/*
 * Shows a check-in result in a dialog whose views are built in code: a title with the check-in
 * count, a checkbox for the auto-show setting, and an OK text that closes it. newInstance puts the
 * result into the arguments as a Serializable, so it survives recreation. The caller's checkbox
 * listener is kept only in a field.
 */
package com.ixdevex.uplive.checkin

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixdevex.uplive.R
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.model.checkin.CheckinResultModel

/**
 * Tells the user the check-in worked (and how many times they have checked in), with the
 * "show check-in automatically" option; OK closes it.
 */
class CheckinResultDialog : DialogFragment() {

    private var autoShowListener: CompoundButton.OnCheckedChangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The nullable cast gives null when the argument is missing, and the title then gets no
        // count.
        val result = arguments?.getSerializable(KEY_RESULT) as CheckinResultModel?
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val title = TextView(context)
        // For example, checkinTimes 3 appends " x3" to the success text, while 0 or a null result
        // appends nothing.
        title.text = getString(R.string.get_reward_success) + (if ((result?.checkinTimes ?: 0) > 0) " x${result?.checkinTimes}" else "")
        root.addView(title)
        val autoShow = CheckBox(context)
        autoShow.setText(R.string.checkin_auto_show_open)
        // The box is checked before its listener is set, so showing the stored setting does not
        // fire a save.
        autoShow.isChecked = AppSettings.isCheckinAutoShow()
        // After recreation the caller's listener is gone; the setting is then saved directly.
        autoShow.setOnCheckedChangeListener(autoShowListener ?: CompoundButton.OnCheckedChangeListener { _, isChecked -> AppSettings.setCheckinAutoShow(isChecked) })
        root.addView(autoShow)
        val ok = TextView(context)
        ok.setText(R.string.ok)
        // Allowing state loss lets the tap still close the dialog after the host has saved its
        // state.
        ok.setOnClickListener { dismissAllowingStateLoss() }
        root.addView(ok)
        return root
    }

    companion object {
        private const val KEY_RESULT = "checkinResult"

        fun newInstance(result: CheckinResultModel, listener: CompoundButton.OnCheckedChangeListener): CheckinResultDialog {
            val dialog = CheckinResultDialog()
            dialog.arguments = Bundle().apply { putSerializable(KEY_RESULT, result) }
            // This field is not in the arguments, so after recreation it is null and the fallback
            // listener in onCreateView is used.
            dialog.autoShowListener = listener
            return dialog
        }
    }
}
