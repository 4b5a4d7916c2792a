/*
 * Shows a title-less dialog that is 80% as wide as NetworkUtils.getScreenWidth reports, with a
 * close control, a detail link and a get button. The detail link opens the recharge gift page URL
 * from APIConfigs, calls the first detail listener if one was passed, and dismisses. The get
 * button dismisses before it calls the listener. GrowingIO tracks each show and each click on
 * either button.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.aig.ludoup.R
import com.ixdevex.uplive.common.APIConfigs
import com.growingio.android.sdk.collection.AbstractGrowingIO

class DiamondPackageDialog(context: Activity, listener: View.OnClickListener?, vararg onDetailClickListener: View.OnClickListener?) : Dialog(context, R.style.dialog_trans) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_diamond_package)
        window?.let {
            val width = NetworkUtils.getScreenWidth(context).toDouble()
            it.setLayout((width * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.txtDetail).setOnClickListener {
            Navigator.openUrl(context, APIConfigs.rechargeGiftPageUrl())
            // The vararg may be empty or hold null, and getOrNull(0) skips the call in both cases;
            // any listeners after the first are ignored.
            onDetailClickListener.getOrNull(0)?.onClick(it)
            AbstractGrowingIO.getInstance().track("Android_first_recharge_dialog_detail_click")
            dismiss()
        }

        findViewById<View>(R.id.btnGet).setOnClickListener {
            dismiss()
            AbstractGrowingIO.getInstance().track("Android_first_recharge_dialog_button_click")
            listener?.onClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            // The width is set again each time the dialog starts, this time from the owner
            // activity instead of the constructor context.
            val width = NetworkUtils.getScreenWidth(ownerActivity).toDouble()
            it.setLayout((width * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        super.show()
        AbstractGrowingIO.getInstance().track("Android_first_recharge_dialog_show")
    }
}
