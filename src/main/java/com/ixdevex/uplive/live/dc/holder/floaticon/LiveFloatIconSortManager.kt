package com.ixdevex.uplive.live.dc.holder.floaticon

import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * Orders the room's float icons: each icon joins the top parent with a sort key, and the parent
 * keeps its icons by key, highest first (e.g. 10000 before 9600 before 5500). Icons added with
 * addNoHideFloatIconToParent go to the free container instead, which stays shown while the
 * parents are hidden (input, gift panel, landscape).
 */
class LiveFloatIconSortManager(private val holder: LiveFloatIconManagerHolder) {
    private val sortKeys = WeakHashMap<View, Int>()

    @JvmOverloads
    fun addFloatIconToParent(view: View?, sort: Int, params: ViewGroup.LayoutParams? = null) {
        val parent = holder.liveFloatIconParentTop ?: return
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        sortKeys[view] = sort
        var index = parent.childCount
        for (i in 0 until parent.childCount) {
            if ((sortKeys[parent.getChildAt(i)] ?: 0) < sort) {
                index = i
                break
            }
        }
        if (params != null) parent.addView(view, index, params) else parent.addView(view, index)
    }

    @JvmOverloads
    fun addNoHideFloatIconToParent(view: View?, sort: Int, params: ViewGroup.MarginLayoutParams? = null) {
        if (view == null) return
        sortKeys[view] = sort
        val lp = params ?: (view.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.addFloatIconView(view, lp)
    }
}
