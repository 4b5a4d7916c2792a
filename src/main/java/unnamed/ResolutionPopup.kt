/*
 * Shows a resolution picker as a popup below an anchor view, with one row for each entry in list
 * and the selected row in a highlight colour. showPopup measures the popup and shifts the triangle
 * pointer toward the anchor. It then caches the anchor's window position and shows the popup
 * right-aligned with the anchor. Picking a new row stores it and passes the chosen string resource
 * id to the click listener, while picking the current row does nothing.
 */
package unnamed

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 清晰度
 */
class ResolutionPopup(manager: LiveManager, view: View, parent: View, onClickListener: DialogInterface.OnClickListener) : BottomSheet(manager, view, parent, onClickListener) {
    lateinit var sdTriangle: SimpleDraweeView
    var location: IntArray? = null
    /**
     * The order here fixes each row's position, which is the index bindItem and onItemSelected
     * read from.
     */
    var list = mutableListOf(
            R.string.resolution_normal,
            R.string.resolution_standard,
            R.string.resolution_hd,
            R.string.resolution_xd
    )

    override fun showPopup() {
        super.showPopup()

        if (getManager().context.isFinishing) {
            return
        }

        val popup = getPopupWindow()
        if (popup == null || !popup.isShowing) {

            // measure(0, 0) uses unspecified specs, so the view takes its wanted size before it is
            // placed.
            if (getPopupView().measuredHeight == 0 || getPopupView().measuredWidth == 0) {
                getPopupView().measure(0, 0)
            }

            // Measures again if the triangle still has no width, because the end margin below
            // needs it.
            if (sdTriangle.measuredWidth == 0) {
                getPopupView().measure(0, 0)
            }

            //三角形偏移
            val lp = sdTriangle.layoutParams as ConstraintLayout.LayoutParams
            lp.rightMargin = getAnchorView().measuredWidth / 2
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Example: an anchor 100px wide, a triangle 20px wide and twenty_dp at 40px give
                // an end margin of (100 - 20 + 40) / 2 = 60px.
                lp.marginEnd = (getAnchorView().measuredWidth - sdTriangle.measuredWidth + getManager().getDimenForPixSize(R.dimen.twenty_dp)) / 2
            }

            sdTriangle.layoutParams = lp

            // The location is cached and is fetched again only when it is null or its x is 0.
            if (location != null) {
                if (location!![0] == 0) {
                    location = IntArray(2)
                    getAnchorView().getLocationInWindow(location)
                }

            } else {
                location = IntArray(2)
                getAnchorView().getLocationInWindow(location)
            }


            getPopupWindow()?.update(getPopupView(), getPopupView().measuredWidth, getPopupView().measuredHeight)
            getPopupWindow()?.let {
                // x = anchor x - popup width + anchor width lines up the popup's right edge with
                // the anchor's right edge, and y puts the popup's top at the anchor's bottom.
                it.showAtLocation(getParentView(), Gravity.NO_GRAVITY, location!![0] - getPopupView().measuredWidth + getAnchorView().measuredWidth, location!![1] + getAnchorView().measuredHeight)
                VdsAgent.showAtLocation(it, getParentView(), Gravity.NO_GRAVITY, location!![0] - getPopupView().measuredWidth + getAnchorView().measuredWidth, location!![1] + getAnchorView().measuredHeight)
            }


        }
    }

    override fun getItemCount() = list.size
    override fun getItemLayoutId() = R.layout.live_revolution_pop_item
    override fun getLayoutId() = R.layout.live_revolution_pop
    override fun getPopupOffset() = getManager().getDimenForPixSize(R.dimen.twenty_dp)

    override fun bindTriangle(view: View) {
        super.bindTriangle(view)
        sdTriangle = view.findViewById(R.id.sdTriangle)
        sdTriangle.setImageURI(Uri.parse("res:///${R.mipmap.triangle_arrow_top}"))
    }

    override fun bindItem(itemView: View, position: Int) {
        super.bindItem(itemView, position)

        val tvDes = itemView.findViewById<TextView>(R.id.tvDes)
        tvDes.setText(list[position])
        // Only the row at the selected position gets the highlight colour, and all other rows are
        // white.
        tvDes.setTextColor(getManager().getColor(if (position == getSelectedPosition()) R.color.message_avoid_selected else R.color.white))
    }

    override fun onItemSelected(position: Int) {
        super.onItemSelected(position)

        // Picking the current row returns early, so the listener is not called again for the same
        // choice.
        if (getSelectedPosition() == position) {
            return
        }

        setSelectedPosition(position)
        // The listener's which argument is the string resource id from list, not the position, and
        // its dialog argument is null.
        getOnClickListener().onClick(null, list[getSelectedPosition()])
    }
}
