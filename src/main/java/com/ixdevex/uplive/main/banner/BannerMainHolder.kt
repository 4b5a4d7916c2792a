package com.ixdevex.uplive.main.banner

import android.view.View
import com.aig.ludoup.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.model.json.BannerModel
import com.ixdevex.uplive.widget.banner.BannerLayout
import unnamed.AnalyticsTracker
import unnamed.LiveHomeModel
import unnamed.LiveManager

/**
 * Banner row of a list page: the page's banners (LiveHomeModel.bannerModels) as a carousel; a tap
 * reports clickEvent with the banner's jump and follows the banner's jump.
 */
open class BannerMainHolder(manager: LiveManager?, itemView: View, protected val clickEvent: String?) :
    RecyclerHolder<Any>(manager, itemView) {

    protected val bannerLayout: BannerLayout? = itemView.findViewById(R.id.bannerLayout)
    protected val divider: View? = itemView.findViewById(R.id.divider)

    init {
        bannerLayout?.setOnBannerClickListener { onBannerClick(it.bannerModel) }
    }

    /** data: the page model (LiveHomeModel) whose banners the row shows. */
    override fun setDatas(data: Any) {
        val banners = (data as? LiveHomeModel)?.bannerModels ?: emptyList<BannerModel>()
        bannerLayout?.reset()
        bannerLayout?.update(banners)
        itemView.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
    }

    protected open fun onBannerClick(model: BannerModel?) {
        if (model == null) return
        if (!clickEvent.isNullOrEmpty()) {
            AnalyticsTracker.trackEvent(clickEvent, model.jump)
        }
        BannerModel.jumpByType(manager, model, 0L, 0L)
    }
}
