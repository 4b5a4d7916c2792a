/*
 * The Builder only collects the root, activity, texts and colour, and build does no checks. show
 * builds the bar in code and adds it to the root. onRequestPermissionsResult removes the bar and
 * forgets it, so a later show builds a fresh one.
 */
package com.ixdevex.uplive.live.permission

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A bar at the top of the page saying why a permission is asked, shown while the system prompt is
 * open; onRequestPermissionsResult takes it away again.
 */
class PermissionHintTip private constructor(private val builder: Builder) {
    private var tipView: View? = null

    fun show() {
        // Without a ViewGroup root or an activity, show does nothing.
        val root = builder.rootView as? ViewGroup ?: return
        val activity = builder.activity ?: return
        // If the bar is already attached, show returns, so repeated calls don't stack bars.
        if (tipView?.parent != null) return
        val tip = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(builder.bgColor)
            // 12 dp of padding converted to pixels: at density 3 this is 36 px.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            // The title row is added only when a title was set; LiveBasePermissionHelper sets only
            // the body.
            if (builder.titleStr.isNotEmpty()) {
                addView(TextView(activity).apply { text = builder.titleStr; setTextColor(Color.WHITE); textSize = 15f })
            }
            addView(TextView(activity).apply { text = builder.bodyStr; setTextColor(Color.WHITE); textSize = 13f })
        }
        // Only a FrameLayout root pins the bar to the top through gravity. Other roots get plain
        // params, so the bar's place depends on that layout.
        val params = if (root is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        root.addView(tip, params)
        tipView = tip
    }

    fun onRequestPermissionsResult() {
        // The bar is removed from whatever parent holds it. Clearing tipView lets the next show
        // add a new bar.
        tipView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        tipView = null
    }

    class Builder {
        internal var rootView: View? = null
        internal var activity: Activity? = null
        internal var titleStr = ""
        internal var bodyStr = ""
        /**
         * The default background, a translucent black, applies unless setBgColor is called.
         */
        internal var bgColor = Color.parseColor("#CC000000")

        fun setRootView(rootView: View) = apply { this.rootView = rootView }
        fun setActivity(activity: Activity) = apply { this.activity = activity }
        fun setTitleStr(titleStr: String) = apply { this.titleStr = titleStr }
        fun setBodyStr(bodyStr: String) = apply { this.bodyStr = bodyStr }
        fun setBgColor(bgColor: Int) = apply { this.bgColor = bgColor }
        fun build() = PermissionHintTip(this)
    }
}
