package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import com.aig.ludoup.R

/**
 * Draws the pointer bitmap at a fixed width of 116dp, keeps its aspect ratio, and centres it in
 * the host view.
 */
class LuckyPointerDrawable(context: Context) : BaseRouletteDrawable<BitmapDrawable>(context) {
    override fun getDrawBounds(): Rect {
        val w = DisplayUtils.dpToPx(116f)
        val drawable = getCurrentDrawable()
        val h = if (drawable == null) {
            w
        } else {
            // Integer arithmetic. For example, a 200×400 bitmap with w = 300px gives h = 600.
            // Without a drawable, the bounds are square.
            drawable.intrinsicHeight * w / drawable.intrinsicWidth
        }
        val cX = getHostView().measuredWidth / 2
        val cY = getHostView().measuredHeight / 2
        return Rect(cX - w / 2, cY - h / 2, cX + w / 2, cY + h / 2)
    }

    override fun createDrawable(): BitmapDrawable? {
        return getHostContext().resources.getDrawable(R.mipmap.live_lucky_pointer) as BitmapDrawable
    }
}
