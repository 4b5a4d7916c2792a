/*
 * Shows a waiting dialog built entirely in code. newInstance stores the message in the fragment's
 * arguments and makes the dialog non-cancelable, and onCreateView lays out a centred spinner above
 * that message.
 */
package com.ixdevex.uplive.base.dialog.progress

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** A waiting dialog: a spinner and a message. */
class ProgressDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            // The text is null when there are no arguments or no stored message.
            addView(TextView(context).apply { text = arguments?.getString(KEY_MESSAGE) })
        }
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        fun newInstance(message: String?) = ProgressDialogFragment().apply {
            // Arguments survive the fragment being recreated, so the message comes back with it.
            arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
            // The user cannot dismiss it, so the caller must dismiss it.
            setCancelable(false)
        }
    }
}
