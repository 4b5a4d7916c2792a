/*
 * Game-live card for a horizontal discover list. It reuses the language holder's binding, then
 * overlays an online-count badge whose heat background changes with position. Margins are worked
 * out again on every bind, so only the last card gets a trailing gap of three dp. The card image
 * comes from the model's big avatar, not from the cover URL.
 */
package com.ixdevex.uplive.main.discover

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.CollectionUtils2
import unnamed.LiveManager
import unnamed.Logger

/**
 * 游戏直播
 */
class LiveListDiscoverGameHolder(manager: LiveManager, itemView: View, liveType: String) : LiveListDiscoverLanguageHolder(manager, itemView, liveType, true) {
    private var liveCountView: TextView? = null

    /**
     * Used as the leading margin of every card and as the trailing margin of the last card only.
     */
    private var threeDp = manager.getDimenForPixSize(R.dimen.three_dp)

    // Cycles through the four game_heat0N mipmaps by position
    @DrawableRes
    private fun getGameHeatIcon(position: Int): Int {
        // Position 5 gives 5 % 4 + 1 = 2, so "game_heat02"; the four icons repeat every four
        // positions. If the lookup throws, game_heat01 is used.
        return try {
            manager.context.resources.getIdentifier(
                    "game_heat0${position % 4 + 1}",
                    "mipmap",
                    manager.context.packageName)
        } catch (e: Exception) {
            Logger.logError(e);
            R.mipmap.game_heat01
        }
    }

    init {
        liveCountView = itemView.findViewById(R.id.txtLiveCount)
    }

    override fun applyMargins(model: LiveListModel, position: Int) {
        itemView.apply {
            val linearLayoutParam = layoutParams as RecyclerView.LayoutParams
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                linearLayoutParam.marginStart = threeDp
                // With a list of 5, only position 4 gets the end margin. A null or empty list
                // gives -1, so no card gets it.
                linearLayoutParam.marginEnd = if (position == (list?.size ?: 0) - 1) threeDp else 0
            }
            // Absolute margins are set on every API level, while relative margins are set only
            // from API 17.
            linearLayoutParam.leftMargin = threeDp
            linearLayoutParam.rightMargin = if (position == (list?.size ?: 0) - 1) threeDp else 0
            // Assigning the params back to the view makes it pick up the changed margins.
            layoutParams = linearLayoutParam
        }
    }

    override fun setDatas(model: LiveListModel, position: Int) {
        super.setDatas(model, position)
        // The badge text and background are set again on every bind, so a recycled view does not
        // keep another position's count or heat icon.
        liveCountView?.apply {
            text = CollectionUtils2.formatCount(model.onlineTotal)
            setBackgroundResource(getGameHeatIcon(position))
        }
    }

    override fun loadImage(model: LiveListModel): String {
        ivLiveImage.setImageURI(model.bigAvatar)
        // Returns an empty string instead of null when there is no big avatar.
        return model.bigAvatar ?: ""
    }

    override fun getViewType(): Int {
        return 0
    }
}
