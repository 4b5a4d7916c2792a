/*
 * Shows a profile's medals as icons from each MedalShowInfo's resources. Display order depends on
 * isSupportRTL, because getItem flips the position when RTL is off. Binding goes through that
 * getItem, so the flip covers every bound icon.
 */
package com.ixdevex.uplive.medal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.proto.activity.MedalResourceInfoOuterClass.MedalResourceInfo
import com.ixdevex.uplive.proto.activity.MedalShowInfoOuterClass.MedalShowInfo

class ProfileMedalDataAdapter(
    context: Context?, medalItems: MutableList<MedalShowInfo>?
) : WrapperAdapter<MedalShowInfo?>(context, medalItems) {

    private var isSupportRTL = false

    /**
     * Change this before items are bound; views that are already bound are not refreshed here.
     */
    fun setSupportRTL(supportRTL: Boolean) {
        this.isSupportRTL = supportRTL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflateView: View = inflateView(R.layout.item_medal_profile_view, null)
        return ViewHolder(inflateView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            // A null item leaves the holder as it is.
            val item = getItem(position) ?: return
            // Uses the first resource of type 3; with none, the image view is not touched.
            val info = getMedalResourceInfoByType(3, item.resourcesList)
            if (info != null) {
                holder.ppImageView?.setAutoPlayUrl(info.url)
            }
        }
    }

    override fun getItem(position: Int): MedalShowInfo? {
        // With RTL off the order is reversed. For example, with 5 items position 0 reads index 4
        // and position 4 reads index 0.
        return super.getItem(if (!isSupportRTL) itemCount - 1 - position else position)
    }

    private fun getMedalResourceInfoByType(
        type: Int, resourcesList: List<MedalResourceInfo>?
    ): MedalResourceInfo? {
        return resourcesList?.stream()?.filter { it.type == type }?.findFirst()?.orElse(null)
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when the layout lacks this id.
         */
        val ppImageView: PPImageView? = itemView.findViewById(com.aig.ludoup.R.id.ppImageView)
    }
}
