package com.ixdevex.uplive.live.avatar.widget.gallery

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal gallery: when a scroll settles, the item nearest the centre is the selected one and
 * onItemSelectedListener hears its position (once per change).
 */
class GalleryRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    var onItemSelectedListener: ((Int) -> Unit)? = null
    private var selectedPosition = NO_POSITION

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val position = centerPosition()
                    if (position != NO_POSITION && position != selectedPosition) {
                        selectedPosition = position
                        onItemSelectedListener?.invoke(position)
                    }
                }
            }
        })
    }

    /** The adapter position of the child whose centre is nearest this view's centre. */
    fun centerPosition(): Int {
        val center = width / 2
        var best = NO_POSITION
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val distance = Math.abs((child.left + child.right) / 2 - center)
            if (distance < bestDistance) {
                bestDistance = distance
                best = getChildAdapterPosition(child)
            }
        }
        return best
    }

    companion object {
        const val NO_POSITION = -1
    }
}
