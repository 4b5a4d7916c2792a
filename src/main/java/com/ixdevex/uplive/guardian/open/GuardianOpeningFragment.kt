/*
 * Shows the guardian-opening screen by inflating its layout and giving the view to a
 * GuardianOpenController built from the manager set from outside, then passes server responses on
 * to that controller. The manager must be assigned before the view is created; otherwise no
 * controller is made and the fragment has no view.
 */
package com.ixdevex.uplive.guardian.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.aig.ludoup.R
import com.ixdevex.uplive.main.upload.ClientReporter
import com.growingio.android.sdk.instrumentation.Instrumented
import unnamed.GuardianOpenResponse
import unnamed.LiveManager

@Instrumented
class GuardianOpeningFragment : Fragment() {

    var manager : LiveManager? = null

    var guardianOpeningHolder: GuardianOpenController? = null

    /**
     * Responses that arrive before onCreateView, or after it ran with a null manager, are dropped
     * because the controller is still null.
     */
    fun handleResponse(response: GuardianOpenResponse) {
        guardianOpeningHolder?.handleResponse(response)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // 将fragment渲染成View
        val view = inflater.inflate(R.layout.guardian_open, container, false)

        //holder渲染
        if (manager != null) {
            // The controller keeps the reporter tag that is current when the view is created.
            guardianOpeningHolder = GuardianOpenController(manager!!, tag = ClientReporter.currentTag())
            // init runs before the message is sent, so the controller already holds its views when
            // the manager receives it.
            guardianOpeningHolder!!.init(view)

            // The manager is itself the handler that receives this message
            manager?.sendEmptyMessage(19001)
        } else {
            // With no manager the fragment gets no view, and handleResponse stays a no-op.
            return null
        }
        return view
    }
}
