/*
 * Shows the pay-password page: the constructor inflates its layout, and initContent reveals the
 * toolbar, titles it by whether the user already has a pay password, and builds and shows the
 * password form. initContent needs both the inflated view and the manager, and throws a
 * NullPointerException if either is null.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.growingio.android.sdk.autoburry.VdsAgent

class PayPassView : PageDisplayController {

    private var toolbarView: View? = null
    private var toolBar: UpToolBar? = null
    private var passwordForm: PasswordForm? = null


    override fun initContent() {
        toolbarView = view!!.findViewById(R.id.pay_pass_toolbar)
        toolbarView?.visibility = View.VISIBLE
        toolbarView?.let { VdsAgent.onSetViewVisibility(it, View.VISIBLE) }
        toolBar = UpToolBar(view!!, manager!!.context)
        if (UserSession.isPaypass()) {
            toolBar?.setTitle(R.string.pay_pass_update_password)
        } else {
            toolBar?.setTitle(R.string.pay_pass_setting_password)
        }
        passwordForm = PasswordForm(manager)
        passwordForm?.initViews(view!!)
        passwordForm?.show(true)
    }

    constructor(manager: LiveManager, inflater: LayoutInflater, parent: ViewGroup?) : super(manager, inflater, parent) {
        initLayout(R.layout.activity_pay_pass, inflater, parent)
    }

}
