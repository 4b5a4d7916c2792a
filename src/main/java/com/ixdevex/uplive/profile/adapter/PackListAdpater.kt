/*
 * Chooses a row type for each pack item, then inflates the matching layout and builds the matching
 * holder. Gift mode (showParams.type 1) mixes hint rows and gift rows; any other mode shows prop
 * rows only. The same showParams object is handed to every gift and prop holder, so all of them
 * read one shared current time and expired flag.
 */
package com.ixdevex.uplive.profile.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.profile.adapter.holder.PackItemGiftHolder
import com.ixdevex.uplive.profile.adapter.holder.PackItemHintHolder
import com.ixdevex.uplive.profile.adapter.holder.PackItemProHolder
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager
import unnamed.LiveUpdateInfo
import unnamed.PackShowParams

class PackListAdpater(datas: List<LiveUpdateInfo>, manager: LiveManager?, showParams: PackShowParams) : RecyclerAdapter<LiveUpdateInfo>(datas, manager) {

    /**
     * The three type values are matched again by the literals 0, 1 and 2 in getViewHolder and
     * getLayoutId, so changing one here means changing both of those whens.
     */
    val giftViewType = 1
    val propViewType = 2;

    val hintViewType = 0

    private var showParams: PackShowParams = showParams

    override fun getItemViewType(position: Int): Int {
        // Only type 1 selects gift mode; any other value, such as 2, makes every row a prop row,
        // even one whose id is -1.
        val gift = showParams.type == 1;
        return if (gift) {
            // an item with id -1 is shown as the hint row
            if (datas[position].id == -1) hintViewType else giftViewType
        } else {
            propViewType;
        }
    }

    override fun getViewHolder(parent: ViewGroup, type: Int): RecyclerHolder<*>? {
        // The layout comes from getLayoutId for the same type, so each holder finds the view ids
        // it looks up in its constructor.
        val view = LayoutInflater.from(manager.getContext()!!).inflate(getLayoutId(type), parent, false)
        return when (type) {
            0 -> PackItemHintHolder(manager, view)
            1 -> PackItemGiftHolder(manager, view, showParams)
            2 -> PackItemProHolder(manager, view, showParams)
            else -> PackItemGiftHolder(manager, view, showParams)
        }
    }

    fun getLayoutId(type: Int) = when (type) {
        0 -> R.layout.item_pack_gift_hint;
        2 -> R.layout.item_pack_pro
        else -> R.layout.item_pack_gift
    }
}
