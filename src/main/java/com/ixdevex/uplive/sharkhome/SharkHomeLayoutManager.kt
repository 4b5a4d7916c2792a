/*
 * A grid layout manager that reads its column count from the int reference once, at construction,
 * and always reports that it can scroll vertically.
 */
package com.ixdevex.uplive.sharkhome

import androidx.recyclerview.widget.GridLayoutManager
import com.ixdevex.base.BaseActivity
import kotlin.jvm.internal.Ref

class SharkHomeLayoutManager(private val spanCountRef: Ref.IntRef, activity: BaseActivity) : GridLayoutManager(activity, spanCountRef.element) {

    override fun canScrollVertically(): Boolean {
        return true
    }
}
