/*
 * Shows a dialog telling the user they lack one of two currencies, with the artwork, title and
 * description chosen by the isUseUCoins flag fixed at construction. onCreate sets the layout and
 * then calls initViews, which looks up the views and wires their clicks, and onStart styles the
 * window each time the dialog is shown. The confirm button opens either a pay profile page or the
 * recharge page, depending on the same flag, and then closes the dialog.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.utils.PPLiveMobConstant
import unnamed.Logger
import unnamed.PageNavigator

/**
 *<pre>
 *     description: U币或U豆不足的弹窗
 *</pre>
 */
class InsufficientUcoinsDialog(context: Context, private var isUseUCoins: Boolean) : Dialog(context) {

    /**
     * The close icon only dismisses the dialog and starts no navigation.
     */
    private var close: ImageView? = null

    private var ucoinsBg: PPImageView? = null
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null

    private var tvEnter: TextView? = null
    private var tvCancel: TextView? = null

    /**
     * Must run after setContentView, because the lookups search the inflated layout. Any exception
     * is logged, which can leave later views unbound or without listeners.
     */
    private fun initViews() {
        try {
            close = findViewById(R.id.close)
            close?.setOnClickListener {
                dismiss()
            }

            ucoinsBg = findViewById(R.id.ucoinsBg)
            tvTitle = findViewById(R.id.tvTitle)
            tvDesc = findViewById(R.id.tvDesc)
            tvEnter = findViewById(R.id.tvEnter)
            tvCancel = findViewById(R.id.tvCancel)

            // Both branches set the same three views, so each mode gets a full set of animation,
            // title and description.
            if (isUseUCoins) {
                ucoinsBg?.setAutoPlayUrl("res:///" + R.mipmap.coin_bling)
                tvTitle?.text = context.getString(R.string.nsufficient_ucoins)
                tvDesc?.text = context.getString(R.string.nsufficient_ucoins_desc)
            } else {
                ucoinsBg?.setAutoPlayUrl("res:///" + R.mipmap.ubean_bling)
                tvTitle?.text = context.getString(R.string.nsufficient_ubeans)
                tvDesc?.text = context.getString(R.string.nsufficient_ubeans_desc)
            }

            // If navigation throws, the error is logged and the dialog is still dismissed, so a
            // click always closes it.
            tvEnter?.setOnClickListener {
                try {
                    if (isUseUCoins)
                        // The pay profile page is given PPLiveMobConstant.payProfile and 22
                        // unchanged.
                        PageNavigator.openPayProfile(context,
                                PPLiveMobConstant.payProfile, 22)
                    else
                        PageNavigator.openRecharge(context)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                dismiss()
            }

            tvCancel?.setOnClickListener { dismiss() }


        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_insuffcient_uconins_layout)
        // Runs after the layout is set so that the lookups in initViews find their views.
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Dims the screen behind the dialog to half strength.
        window?.setDimAmount(0.5f)
        // The transparent background leaves only the layout's own drawing visible around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

}
