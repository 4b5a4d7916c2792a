package com.ixdevex.uplive.medal.tab

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * Draws the tabs of an AnimationTabLayout: each tab is its title, and the selected one grows
 * (animated) and turns bold.
 */
open class AnimationTabLayoutAdapter {

    open fun createTabView(tabLayout: AnimationTabLayout, title: CharSequence?): View {
        val text = TextView(tabLayout.context)
        text.text = title
        text.gravity = Gravity.CENTER
        return text
    }

    open fun onTabSelected(view: View, selected: Boolean) {
        val scale = if (selected) SELECTED_SCALE else 1f
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start()
        (view as? TextView)?.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    companion object {
        const val SELECTED_SCALE = 1.2f
        const val DURATION = 200L
    }
}
