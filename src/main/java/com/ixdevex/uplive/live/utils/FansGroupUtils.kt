/*
 * Maps a fan-group level or popularity rank to display resources: icon drawables, background
 * colors and text colors. All three level lookups use the same ten buckets, 0..10, 11..20 and so
 * on up to 81..90. Every other value, including negatives and anything above 90, lands on the last
 * bucket. The two popularity lookups handle ranks 1 and 2 on their own and give every other rank
 * the third entry.
 */
package com.ixdevex.uplive.live.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.live.R
import unnamed.FeatureFlags

object FansGroupUtils {
    /**
     * This is read once, when the object is first initialised, so later changes to the flag are
     * not seen. chatRoomTranslucentBg, by contrast, is read again on every call.
     */
    private val isOccStyle = FeatureFlags.isOccStyle()

    /**
     * For example, level 37 falls in 31..40 and returns fans_grade_40, level 0 returns
     * fans_grade_10, and level 91 or -5 returns fans_grade_100.
     */
    fun getLevelIconRes(level: Int): Int = when (level) {
        in 0..10 -> R.mipmap.fans_grade_10
        in 11..20 -> R.mipmap.fans_grade_20
        in 21..30 -> R.mipmap.fans_grade_30
        in 31..40 -> R.mipmap.fans_grade_40
        in 41..50 -> R.mipmap.fans_grade_50
        in 51..60 -> R.mipmap.fans_grade_60
        in 61..70 -> R.mipmap.fans_grade_70
        in 71..80 -> R.mipmap.fans_grade_80
        in 81..90 -> R.mipmap.fans_grade_90
        else -> R.mipmap.fans_grade_100
    }

    /**
     * Returns a color int. The order of checks matters: in a chat room the isOccStyle value wins
     * over the translucent flag, and when the translucent flag applies every level gets the same
     * 0x29FFFFFF, so levels can no longer be told apart. Outside a chat room both flags are
     * ignored.
     */
    fun getFansGroupBgColor(isChatRoom: Boolean, level: Int): Int {
        return when (level) {
            in 0..10 -> {
                // 0xFFA2E591 is above Int.MAX_VALUE, so Kotlin types it as Long and it needs
                // toInt(), which keeps the bit pattern as a negative Int. The 0x33 and 0x29
                // literals fit in Int and need no conversion.
                if (isChatRoom && isOccStyle) 0x33A2E591
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFFA2E591.toInt()
            }
            in 11..20 -> {
                if (isChatRoom && isOccStyle) 0x335CDFA4
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFF5CDFA4.toInt()
            }
            in 21..30 -> {
                if (isChatRoom && isOccStyle) 0x336ED2FF
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFF6ED2FF.toInt()
            }
            in 31..40 -> {
                if (isChatRoom && isOccStyle) 0x33FFC521
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFFFFC521.toInt()
            }
            in 41..50 -> {
                if (isChatRoom && isOccStyle) 0x33655CFF
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFF655CFF.toInt()
            }
            in 51..60 -> {
                if (isChatRoom && isOccStyle) 0x33BC67FF
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFFBC67FF.toInt()
            }
            in 61..70 -> {
                if (isChatRoom && isOccStyle) 0x33FF5BFE
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFFFF5BFE.toInt()
            }
            in 71..80 -> {
                if (isChatRoom && isOccStyle) 0x33FF4E7D
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFFFF4E7D.toInt()
            }
            in 81..90 -> {
                if (isChatRoom && isOccStyle) 0x33FF6C3F
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFFFF6C3F.toInt()
            }
            else -> {
                if (isChatRoom && isOccStyle) 0x33332517
                else if (isChatRoom && FeatureFlags.chatRoomTranslucentBg) 0x29FFFFFF
                else 0xFF332517.toInt()
            }
        }
    }

    /**
     * The color is resolved through ContextCompat from the context's resources. The bucket is
     * picked the same way as in getLevelIconRes, so level 55 reads fans_group_level_txt_60.
     */
    fun getLevelTxtColor(context: Context, level: Int): Int = when (level) {
        in 0..10 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_10)
        in 11..20 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_20)
        in 21..30 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_30)
        in 31..40 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_40)
        in 41..50 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_50)
        in 51..60 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_60)
        in 61..70 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_70)
        in 71..80 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_80)
        in 81..90 -> ContextCompat.getColor(context, R.color.fans_group_level_txt_90)
        else -> ContextCompat.getColor(context, R.color.fans_group_level_txt_100)
    }

    /**
     * Rank 3, 0, a negative rank or any large rank all return the top3 background.
     */
    fun getPopRankBgRes(rank: Int): Int = when (rank) {
        1 -> R.mipmap.fans_popularity_bg_top1
        2 -> R.mipmap.fans_popularity_bg_top2
        else -> R.mipmap.fans_popularity_bg_top3
    }

    /**
     * Uses the same rank mapping as getPopRankBgRes, so the icon and the background stay paired
     * for any given rank.
     */
    fun getPopRankIconRes(rank: Int): Int = when (rank) {
        1 -> R.mipmap.fans_popularity_icon_top1
        2 -> R.mipmap.fans_popularity_icon_top2
        else -> R.mipmap.fans_popularity_icon_top3
    }
}
