/*
 * Shows a full-screen spin wheel for a game round, using the same LiveSpinAnimation wheel as the
 * award window but showing only the player name from playStr. The idle animation starts once
 * animationView is laid out, and the hide button runs the caller's onHideClickListener before
 * dismissing. spinTo() maps a uid to its list position, spins there, and on the final spin
 * dismisses the window 2 s after the wheel stops. destroy() must be called separately to release
 * the animation view.
 */
package com.ixdevex.uplive.live.animation.spin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.animation.animation.spin.LiveSpinAnimation
import com.ixdevex.uplive.live.widget.AnimationView

class LiveSpinWindowGame(val context: Context, val userInfos: List<Constant.UserInfo>, val playStr: String, onHideClickListener: (() -> Unit)) : PopupWindow(View.inflate(context, R.layout.live_spin_truth_game, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        isFocusable = true
    }

    internal val animationView: AnimationView = contentView.findViewById(R.id.animationView)
    /**
     * The getter reads spinAnimation's state. It is only called after construction, so
     * spinAnimation being declared below is not a problem.
     */
    var isSpinning: Boolean = false
        get() = spinAnimation.isSpinning
        set(value) {
            field = value
        }

    /**
     * Created before the following init block, which posts it to playAnimation.
     */
    private var spinAnimation = LiveSpinAnimation(context, userInfos)

    init {
        contentView.findViewById<TextView>(R.id.tvPlayerName).apply {
            text = playStr
        }
        animationView.post {
            animationView.playAnimation(spinAnimation)
        }
    }

    init {


        contentView.findViewById<View>(R.id.btnHideCross).setOnClickListener {
            // The caller's listener runs before the window closes.
            onHideClickListener()
            dismiss()
        }

        contentView.findViewById<View>(R.id.btnHide)
    }


    fun spinTo(awardUid: Long, isFinal: Boolean = false) {

        // Returns the index of the first user with a matching uid, or -1 when none matches.
        userInfos.run {
            var uid: Constant.UserInfo? = null
            for (userInfo in this) {
                if (userInfo.uId == awardUid) {
                    uid = userInfo
                    break
                }
            }
            indexOf(uid)
        }.apply PosEval@{

            animationView.post {
                // The callback runs when the spin ends. Only the final spin closes the window, 2 s
                // later.
                spinAnimation.spinTo(this@PosEval) {
                    if (isFinal) {
                        animationView.postDelayed({
                            this@LiveSpinWindowGame.dismiss()
                        }, 2000)
                    }
                }
            }
        }
    }

    fun destroy() {
        animationView.release()
    }

}
