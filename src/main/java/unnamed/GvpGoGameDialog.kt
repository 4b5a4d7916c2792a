/*
 * Shows a non-cancelable hint dialog that is built once in the constructor. show fills the hint
 * with a diamond count, and both the go button and any dismissal set
 * GVPDialogUtils.SHOW_GVP_GO_GAME_DIALOG to false.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.utils.AlertDialogBuilder

/**
 * gvp 引导用户去比赛的弹框
 * */
class GvpGoGameDialog(var activity: Activity, inflater: LayoutInflater) {

    private var dialog: Dialog

    private var hintText: TextView

    init {
        dialog = AlertDialogBuilder.getADialogWithContentView(inflater.inflate(R.layout.dialog_gvp_go_game, null), activity).apply {
            setCancelable(false)
            hintText = findViewById(R.id.tvGVPGoGameHint)
            // The button closes the dialog, finishes the host activity and posts a SharkEnterGame
            // event, so the flag is cleared here and again by the dismiss listener.
            findViewById<View>(R.id.btnGoGame).setOnClickListener {
                dismiss()
                GVPDialogUtils.SHOW_GVP_GO_GAME_DIALOG = false
                activity.finish()
                PPLog.d("GiveGVP", "click go game btn ");
                EventBusUtils.post(SharkEnterGame("jump_type_vip_room"))
            }

            // 关闭时标记为不再显示
            setOnDismissListener { PPLog.d("GiveGVP", "gvp 引导 去比赛 弹框 关闭"); GVPDialogUtils.SHOW_GVP_GO_GAME_DIALOG = false }
        }
    }

    fun show(diamondsCount: Long) {
        // Avoids reformatting the visible text.
        if (dialog.isShowing) return
        PPLog.d("GiveGVP", "show go game : " + diamondsCount);
        val s = SafeStringFormatter.format(activity.getString(R.string.gvp_go_game_hint), diamondsCount)
        hintText.text = s
        dialog.show()
    }
}
