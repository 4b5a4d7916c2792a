package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.aig.ludoup.R

/**
 * The form of the pay-password page (PayPassView): the new password and its confirmation. The app
 * has no pay-password request, so a confirmed password only marks the user's pay password as set
 * (UserSession.setPaypass, which the page reads to title itself "update" next time) and closes
 * the page; two entries that differ get the "different" toast.
 */
class PasswordForm(private val manager: LiveManager?) {

    private var formView: View? = null
    private var newInput: EditText? = null
    private var confirmInput: EditText? = null

    fun initViews(root: View) {
        formView = root.findViewById(R.id.pay_pass_form)
        newInput = root.findViewById(R.id.pay_pass_new)
        confirmInput = root.findViewById(R.id.pay_pass_confirm)
        root.findViewById<View>(R.id.pay_pass_submit)?.setOnClickListener { submit() }
    }

    /** Shows or hides the form. */
    fun show(visible: Boolean) {
        formView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun submit() {
        val password = newInput?.text?.toString() ?: ""
        val confirm = confirmInput?.text?.toString() ?: ""
        if (TextUtils.isEmpty(password)) {
            manager?.showToastShort(R.string.input_new_password)
            return
        }
        if (password != confirm) {
            manager?.showToastShort(R.string.password_input_different)
            return
        }
        UserSession.setPaypass(true)
        manager?.showToastShort(R.string.set_success)
        manager?.context?.finish()
    }
}
