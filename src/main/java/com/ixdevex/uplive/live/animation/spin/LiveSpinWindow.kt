/*
 * Shows a full-screen spin wheel over a list of users and stops on the user whose uid matches the
 * award. LiveSpinAnimation draws the wheel inside an AnimationView, and construction starts it
 * once the view is laid out and shows the counts from extraData. spinTo() turns the award uid into
 * a list position and spins there. When the spin ends it shows either the award banner or the
 * try-again group, and on the final spin the window dismisses itself 2 s later. destroy() releases
 * the animation view and is separate from dismiss(), which doesn't release it.
 */
package com.ixdevex.uplive.live.animation.spin

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.animation.animation.spin.LiveSpinAnimation
import com.ixdevex.uplive.live.widget.AnimationView

import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder

class LiveSpinWindow(val context: Context, val userInfos: List<Constant.UserInfo>, val isPartner: Boolean, var extraData: LiveMultiHolder.PrizeCounter) : PopupWindow(View.inflate(context, R.layout.live_spin, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * Must be declared before animationView, because animationView's initializer hands it to
     * playAnimation and property initializers run in declaration order.
     */
    private var spinAnimation = LiveSpinAnimation(context, userInfos)

    init {
        // A focusable PopupWindow receives key events, so the back key can dismiss it.
        isFocusable = true
    }

    internal val animationView: AnimationView = contentView.findViewById<AnimationView>(R.id.animationView).apply {
        // Posted so the animation starts only after the view is attached and measured.
        post {
            playAnimation(spinAnimation)
        }
    }

    private val awardText: TextView = contentView.findViewById(R.id.awardText)

    internal val banner: TextView = contentView.findViewById(R.id.banner)
    internal val diamondCount: TextView = contentView.findViewById(R.id.diamondCount)

    internal val bannerGroup: View = contentView.findViewById(R.id.bannerGroup)
    internal val againGroup: View = contentView.findViewById(R.id.againGroup)

    private val awardTextContainer: View = contentView.findViewById(R.id.awardTextContainer)


    private val tvNum: TextView = contentView.findViewById(R.id.tvNum)
    private val tvCoin: TextView = contentView.findViewById(R.id.tvCoin)

    /**
     * Reads always come from spinAnimation, so the value stored by the setter does not affect what
     * callers see.
     */
    var isSpinning: Boolean = false
        get() = spinAnimation.isSpinning
        set(value) {
            field = value
        }

    init {
        contentView.findViewById<View>(R.id.btnHideCross).setOnClickListener {
            dismiss()
        }

        contentView.findViewById<View>(R.id.btnHide)

        // For example, current 3 of total 10 shows "3/10".
        tvNum.text = extraData.partakeNum.toString() + "/" + extraData.maxNum.toString()
        tvCoin.text = extraData.totalAmount.toString()
    }

    /**
     * awardUid 0 marks a try-again result, which shows againGroup instead of the award banner when
     * the wheel stops.
     */
    fun spinTo(awardUid: Long, awardDesc: CharSequence, awardName: String, awardDiamond: Int, isFinal: Boolean = false) {

        var isAgain = false
        if (awardUid == 0L) {
            isAgain = true
        }

        // Linear search for the first user with a matching uid. With no match, uid stays null and
        // indexOf returns -1, which is passed on unchanged.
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

            // Posted to animationView so the UI changes and the spin run on its thread after any
            // pending layout.
            animationView.post {

                // The award name appears at once, before the wheel stops.
                awardTextContainer.visibility = View.VISIBLE
                awardText.text = awardName
                // The trailing lambda runs when the spin animation finishes.
                spinAnimation.spinTo(this@PosEval) {

                    if (!isAgain) {
                        bannerGroup.visibility = View.VISIBLE
                        againGroup.visibility = View.INVISIBLE
                        // awardDesc is parsed as HTML, so any markup in it is rendered.
                        banner.text = Html.fromHtml(awardDesc.toString())
                        diamondCount.text = awardDiamond.toString()
                    } else {
                        againGroup.visibility = View.VISIBLE
                        bannerGroup.visibility = View.INVISIBLE
                    }
                    if (isFinal) {
                        // The 2 s delay keeps the result visible before the window closes.
                        animationView.postDelayed({
                            this@LiveSpinWindow.dismiss()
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
