/*
 * Shows a full-screen, transparent, untitled dialog for one fans gift, read from the fansGift
 * property, which must be set before the view is created. The diamond and love-point rows appear
 * only when their amounts are positive, and each number is colored with a span. Send posts a
 * FansGiftSendEvent carrying the model through EventBusUtils and then dismisses. Close only
 * dismisses. The fragment stays registered on the bus from onViewCreated to onDestroyView, so a
 * LiveEndEvent delivered on the main thread also closes it.
 */
package com.ixdevex.uplive.live.fansgroup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.LiveEndEvent
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.EventSubscribe

class FansGiftDialog : DialogFragment() {

    private lateinit var rootView: View
    private var giftName: TextView? = null
    private var giftDiamond: TextView? = null
    private var lovePoint: TextView? = null
    private var giftIcon: PPImageView? = null
    /**
     * Read only in onCreateView, so changing it after the view exists does not update the shown
     * name, amounts or icon.
     */
    var fansGift: FansGiftModel? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Zero dim plus a color drawable of 0x0, which has zero alpha, leaves only the inflated
        // layout visible over what lies behind.
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x0))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must be called before the window's content is set, which is why it comes
        // before the layout is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater.inflate(R.layout.window_fans_gift, container, false)
        giftName = rootView.findViewById(R.id.giftName)
        giftDiamond = rootView.findViewById(R.id.txtDiamond)
        lovePoint = rootView.findViewById(R.id.lovePoint)
        giftIcon = rootView.findViewById(R.id.giftIcon)

        giftName?.text = fansGift?.name

        // A null diamond counts as 0 and hides the row; for example, a diamond of 50 shows "50" in
        // colorPrimaryDark followed by the share_pack_ucoin text.
        if ((fansGift?.diamond ?: 0) > 0) {
            giftDiamond?.visibility = View.VISIBLE
            context?.let {
                val diamond = SpannableString((fansGift?.diamond ?: 0).toString())
                diamond.setSpan(
                    ForegroundColorSpan(it.resources.getColor(R.color.colorPrimaryDark)),
                    0,
                    diamond.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                giftDiamond?.text = diamond
            }
            // Appended after the span is applied, so only the digits carry the color.
            giftDiamond?.append(context?.getString(R.string.share_pack_ucoin))
        } else {
            giftDiamond?.visibility = View.GONE
        }

        // This row uses price, not diamond; a price of 3 renders as the fansgroup_point label,
        // then ": ", then a colored "3".
        if ((fansGift?.price ?: 0) > 0) {
            lovePoint?.visibility = View.VISIBLE
            lovePoint?.text = context?.getString(R.string.fansgroup_point)
            lovePoint?.append(": ")
            context?.let {
                val points = SpannableString((fansGift?.price ?: 0).toString())
                points.setSpan(
                    ForegroundColorSpan(it.resources.getColor(R.color.colorPrimaryDark)),
                    0,
                    points.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                lovePoint?.append(points)
            }
        } else {
            lovePoint?.visibility = View.GONE
        }

        giftIcon?.setImageURI(fansGift?.icon)

        rootView.findViewById<View>(R.id.btnSend).setOnClickListener {
            // The event carries the same model instance the dialog was given, which may be null.
            EventBusUtils.post(FansGiftSendEvent(fansGift))
            dismiss()
        }
        rootView.findViewById<View>(R.id.btnClose).setOnClickListener {
            dismiss()
        }

        return rootView

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so each view lifetime registers exactly once
        // and the bus releases the fragment with its view.
        EventBusUtils.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusUtils.register(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveEndEvent) {
        dismiss()
    }
}
