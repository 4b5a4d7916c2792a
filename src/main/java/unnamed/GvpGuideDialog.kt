/*
 * Wraps a non-cancelable dialog that points the user at a GVP reward button. show() stores the
 * count, moves the button over the given view's window position, fills in the hint text, and makes
 * the button send message 19007 to the LiveManager and then dismiss. The show and dismiss
 * listeners set static flags in GVPDialogUtils. showGoGame clears the guide flag and passes the
 * stored count on.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.utils.AlertDialogBuilder

class GvpGuideDialog(var activity: Activity, inflater: LayoutInflater, var manager: LiveManager) {
    private val baseView: View
    private var dialog: Dialog
    private var guideNumber: TextView
    private var guideButton: View
    private var gvpCount: Long = 0

    init {
        baseView = inflater.inflate(R.layout.dialog_gvp_get_guide, null)
        dialog = AlertDialogBuilder.getADialogWithContentView(baseView, activity, -1, -1)
        dialog.setCancelable(false)
        guideButton = dialog.findViewById(R.id.btnDiamondsReceiveDialog)
        guideNumber = dialog.findViewById(R.id.tvGvpGuideNumber)
        dialog.setOnShowListener { onDialogShow(it) }
        dialog.setOnDismissListener { onDialogDismiss(it) }
    }

    private fun onDialogShow(di: DialogInterface) {
        GVPDialogUtils.SHOW_GVP_GO_GAME_DIALOG = true
    }

    private fun onDialogDismiss(di: DialogInterface) {
        Logger.d("GiveGVP", "gvp 引导 领金币 弹框 关闭")
        GVPDialogUtils.SHOW_GVP_GET_GUIDE_DIALOG = false
    }

    /**
     * The margins come from window coordinates, with the status bar height taken off y: a view at
     * (40, 300) under a 60 px status bar puts the button at left 40, top 240. The cast requires
     * the button's parent to be a ConstraintLayout.
     */
    private fun setGuidePosition(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val statusBarHeight: Int = NetworkUtils.getStatusBarHeight(activity)
        val x = location[0]
        val y = location[1] - statusBarHeight

        Logger.d("GiveGVP", "set dialog guide gvp x = $x , y = $y")

        val params = guideButton
            .getLayoutParams() as ConstraintLayout.LayoutParams
        params.topMargin = y
        params.leftMargin = x
        guideButton.setLayoutParams(params)
    }

    fun showGoGame() {
        Logger.d("GiveGVP", "gvp take show go game")
        GVPDialogUtils.SHOW_GVP_GET_GUIDE_DIALOG = false
        GVPDialogUtils.showGoGame(gvpCount)
    }

    fun show(guideView: View, gvpCount: Long) {
        this.gvpCount = gvpCount

        setGuidePosition(guideView)
        guideNumber.setText(SafeStringFormatter.format(activity.getString(R.string.gvp_get_guide_hint), gvpCount))
        guideButton.setOnClickListener {
            Logger.d("GiveGVP", "gvp take 领取")
            manager.sendEmptyMessage(19007)
            dialog.dismiss()
        }
        baseView.setVisibility(View.VISIBLE)
        showDialog()
    }

    fun showDialog() {
        if (!dialog.isShowing) {
            // gvpCount stays 0 until show() sets it, so a call before show(), or a call with a
            // zero count, shows nothing.
            if (gvpCount != 0L) {
                dialog.show()
            }
        }
    }
}
