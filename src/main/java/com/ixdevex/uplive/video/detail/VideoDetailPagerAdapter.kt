/*
 * Supplies ViewPager pages for a list of feed items, where each page is a cover image sized to the
 * screen that a separately held video detail view can be moved into. instantiateItem reuses a
 * recycled holder or inflates a new one, binds the item and records the holder in holderCache
 * under its position. destroyItem removes the page view and drops the cache entry. It also
 * recycles the holder unless the holder is at currentPosition. attachVideoDetail moves the shared
 * detail view into the cached holder for a position.
 */
package com.ixdevex.uplive.video.detail

import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.aig.ludoup.R
import com.ixdevex.uplive.feed.model.db.FeedInfoModel
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.CollectionUtils2
import unnamed.ImageUrlUtil
import unnamed.LiveManager
import unnamed.Logger
import unnamed.NetworkUtils

class VideoDetailPagerAdapter(private val manager: LiveManager, private val datas: List<FeedInfoModel>) : PagerAdapter() {
    /**
     * Holds the position most recently passed to instantiateItem, and destroyItem keeps the holder
     * at this position out of the recycle list.
     */
    private var currentPosition: Int
    private val recycledHolders: ArrayList<PageHolder>
    private val holderCache: HashMap<Int, PageHolder>
    private val width: Float
    private val height: Float


    init {
        currentPosition = 0
        recycledHolders = ArrayList()
        holderCache = HashMap()
        width = NetworkUtils.getScreenWidth(manager.context).toFloat()
        // Page height is the screen height minus the status bar height, and it is used both for
        // the page background and for capping the cover height.
        height = (NetworkUtils.getScreenHeight(manager.context) - NetworkUtils.getStatusBarHeight(manager.context)).toFloat()
    }

    // Reuses a recycled holder that is more than one page away from the requested position
    private fun findRecycledHolder(position: Int): PageHolder? {
        if (CollectionUtils2.isNotEmpty(recycledHolders)) {
            for (holder in recycledHolders) {
                // Holders within one page of the target are skipped, so for position 5 a holder at
                // 4 or 6 is kept and one at 3 is reused. Returning right after remove stops the
                // loop from iterating the changed list.
                if (Math.abs(holder.position - position) > 1) {
                    recycledHolders.remove(holder)
                    return holder
                }
            }
        }
        return null
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val holder = item as PageHolder
        container.removeView(holder.rootView)
        holderCache.remove(position)
        if (position != currentPosition)
            recycledHolders.add(holder)
    }

    inner class PageHolder {
        var layoutVideoDetail: FrameLayout? = null
            private set
        lateinit var layoutVideoDetailBg: ViewGroup
        var ivVideoBg: SimpleDraweeView? = null
        var position: Int = 0
        val rootView: View

        init {
            rootView = LayoutInflater.from(manager.context).inflate(R.layout.item_video_detail_bg, null)
            bindViews(rootView)
        }


        private fun bindViews(view: View) {
            layoutVideoDetail = view.findViewById(R.id.layoutVideoDetail)
            ivVideoBg = view.findViewById(R.id.ivVideoBg)
            layoutVideoDetailBg = view.findViewById(R.id.layoutVideoDetailBg)
            // Every page background gets the full width and page height, whatever the cover's
            // size.
            layoutVideoDetailBg.layoutParams = FrameLayout.LayoutParams(width.toInt(), height.toInt())
        }

        fun bind(feedInfoModel: FeedInfoModel) {
            val content = feedInfoModel.content ?: return

            val layoutParams = ivVideoBg!!.layoutParams as FrameLayout.LayoutParams
            if (!TextUtils.isEmpty(content.resourceDesp)) {
                val dspSize = IntArray(2)
                content.getResourceDespSize(dspSize)
                layoutParams.width = width.toInt()
                // The height follows the ratio from dspSize, so a width of 1080 with sizes 720 and
                // 1280 gives 1920. A height over three quarters of the page height becomes the
                // full page height.
                layoutParams.height = (width * dspSize[1] / dspSize[0]).toInt()
                if (layoutParams.height > height * 0.75f)
                    layoutParams.height = height.toInt()
            } else {
                layoutParams.width = width.toInt()
                layoutParams.height = height.toInt()
            }
            ivVideoBg!!.layoutParams = layoutParams
            ivVideoBg!!.setImageURI(ImageUrlUtil.getSizedUrl(feedInfoModel.content.coverUrl, "_600_600"))
        }
    }

    fun attachVideoDetail(position: Int, videoDetailHolder: VideoDetailHolder) {
        val parent = videoDetailHolder.view.parent
        if (parent is ViewGroup) {
            // A view that already has a parent can't be added to another one, so the old parent is
            // cleared first, and this removes all of its children.
            parent.removeAllViews()
        }
        val cache = holderCache[position]
        // The detail view is added only when a cached holder still matches the position, and
        // otherwise it stays detached.
        if (cache != null && cache.position == position)
            cache.layoutVideoDetail!!.addView(videoDetailHolder.view)
        Logger.d("feedVideo", "setCurrentIndex $position")
    }

    override fun getCount(): Int {
        return if (CollectionUtils2.isEmpty(datas)) 0 else datas.size
    }

    override fun startUpdate(container: ViewGroup) {}

    override fun getItemPosition(item: Any): Int {
        // Holders past the end of the data report POSITION_NONE, so the pager removes them after
        // the data shrinks.
        return if ((item as PageHolder).position > datas.size - 1) POSITION_NONE else POSITION_UNCHANGED
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        currentPosition = position
        var holder = findRecycledHolder(position)

        if (holder == null)
            holder = PageHolder()

        holderCache[position] = holder
        // For positions below getCount, the modulo returns the position unchanged.
        holder.bind(datas[position % datas.size])
        holder.position = position
        container.addView(holder.rootView)
        return holder
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        val holder = item as PageHolder
        return view === holder.rootView
    }

    override fun finishUpdate(container: ViewGroup) {}

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun saveState(): Parcelable? {
        return null
    }


}
