package unnamed

import com.aig.ludoup.R

/**
 * Icon of one star in the starlight challenge's star row (StarlightStarAdapter): state 1 is a star
 * already reached (lit), 0 one still ahead. The level index is drawn as text over the icon, so every
 * index shares the same art; the icon is a local resource given as a "res:///" url.
 */
object StarlightIconUtils {
    @JvmStatic
    fun getIconUrl(index: String?, state: Int): String =
        "res:///" + if (state == 1) R.mipmap.gold_star else R.mipmap.icon_star_day_default
}
