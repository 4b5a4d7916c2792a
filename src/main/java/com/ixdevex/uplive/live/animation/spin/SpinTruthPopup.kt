/*
 * Shows a full-screen popup in which a spinner picks one of the given users, with playStr shown as
 * the player name. The constructor hands a SpinController, built from the same user list, to the
 * AnimationView. The caller then calls startSpin and later spinToUser with the winner's uid. That
 * uid is turned into a list index and spun to on the view's thread. After a final spin the popup
 * dismisses itself. The cross button runs the hide callback and closes the popup.
 */
package com.ixdevex.uplive.live.animation.spin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.live.widget.AnimationView
import unnamed.SpinController

class SpinTruthPopup(
    val context: Context,
    val userInfos: List<Constant.UserInfo>,
    val playStr: String,
    onHideClickListener: () -> Unit,
) : PopupWindow(
    View.inflate(context, R.layout.live_spin_truth_game, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {

    private val animationView: AnimationView
    /**
     * Built from the same userInfos list, so an index into userInfos picks the matching wheel
     * slot.
     */
    private val spinner = SpinController(context, userInfos)
    private var isSpinning = false

    init {
        isFocusable = true
        animationView = contentView.findViewById(R.id.animationView)
        contentView.findViewById<TextView>(R.id.tvPlayerName).text = playStr
        // Posted so that play runs after the constructor has returned and the view has processed
        // its queue.
        animationView.post { startSpinAnimation() }
        val btnHideCross = contentView.findViewById<View>(R.id.btnHideCross)
        val btnHide = contentView.findViewById<View>(R.id.btnHide)
        btnHideCross.setOnClickListener {
            onHideClickListener.invoke()
            dismiss()
        }
    }

    private fun startSpinAnimation() {
        animationView.play(spinner)
    }

    fun startSpin() {
        animationView.start()
    }

    /**
     * Reports the controller's state, not the isSpinning field that setSpinning writes.
     */
    fun isSpinning(): Boolean {
        return spinner.isSpinning()
    }

    fun setSpinning(isSpinning: Boolean) {
        this.isSpinning = isSpinning
    }

    fun spinToUser(awardUid: Long, isFinal: Boolean = false) {
        // A uid with no match leaves targetUserModel null, so indexOf gives -1 and that -1 is
        // passed to spinTo. For uids [5, 9, 12] and awardUid 9, the index is 1.
        val targetUserModel = userInfos.firstOrNull { it.uId == awardUid }
        val index = userInfos.indexOf(targetUserModel)
        // Posted so the spin is applied on the view's thread.
        animationView.post { applySpinResult(index, isFinal) }
    }

    private fun applySpinResult(index: Int, isFinal: Boolean) {
        spinner.spinTo(index) {
            // After the final spin the popup closes itself two seconds later
            if (isFinal) {
                animationView.postDelayed({ dismiss() }, 2000L)
            }
        }
    }
}
