/*
 * Binds medal entries into small icon cells. Depending on showType, each cell's label shows either
 * the formatted completion date or the medal name. The icon comes from the first resource whose
 * type equals 2, and it uses the active or the disabled URL depending on whether the medal is
 * completed.
 */
package com.ixdevex.uplive.medal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass.ActivityMedalInfo
import com.ixdevex.uplive.proto.activity.MedalResourceInfoOuterClass
import com.ixdevex.uplive.utils.i18n.PPI18nUtils
import unnamed.TimeFormatUtils

class FollowListAdapter(
    context: Context?, val showType: Int, items: List<ActivityMedalInfo>?
) : WrapperAdapter<ActivityMedalInfo>(context, items) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The image id is taken from a different R class than the text id, and the view is
         * nullable, so binding skips the image when it is absent.
         */
        val ppImageView: PPImageView? = itemView.findViewById(com.aig.ludoup.R.id.ppImageView)
        val nameTextView = itemView.findViewById<TextView>(R.id.nameText)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            getItem(position)?.run {
                // Any showType other than SHOW_ITEM_TIME, including SHOW_ITEM_NAME, shows the
                // name.
                if (showType == SHOW_ITEM_TIME) {
                    holder.nameTextView.text =
                        TimeFormatUtils.format(PPI18nUtils.getI18nApi().getYearAbbrMonthDay(completeTime))
                } else {
                    holder.nameTextView.text = name
                }

                // If no resource matches, setAutoPlayUrl is not called for this position.
                getMedalResourceInfoByType(2, resourcesList)?.run {
                    holder.ppImageView?.setAutoPlayUrl(
                        if (completeTime > 0) {
                            url
                        } else {
                            disabledUrl
                        }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflated with no parent, so the cell layout is not attached when it is created.
        val view = inflateView(R.layout.item_medal_small_icons_view, null)
        return ViewHolder(view)
    }

    /**
     * Scans in list order and returns the first match. It returns null for a null list, an empty
     * list, or no match.
     */
    private fun getMedalResourceInfoByType(type: Int, list: MutableList<MedalResourceInfoOuterClass.MedalResourceInfo>?): MedalResourceInfoOuterClass.MedalResourceInfo? {
        list?.iterator()?.run {
            while (hasNext()) {
                val item = next()
                if (item.type == type) {
                    return item
                }
            }
        }
        return null
    }

    companion object {
        val SHOW_ITEM_TIME = 0
        val SHOW_ITEM_NAME = 1
    }
}
