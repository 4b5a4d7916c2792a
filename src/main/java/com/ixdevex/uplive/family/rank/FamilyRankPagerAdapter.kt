/*
 * Supplies a three-page ViewPager of family rankings, with one page each for the all, week and day
 * titles, and lets the caller push data into each page's holder by position. instantiateItem
 * inflates a page and builds a hot-rank or member-rank holder, chosen by the rank type given at
 * construction. It stores that holder in a SparseArray keyed by page position. Every bind, update,
 * refresh and release method looks the holder up there and does nothing if the entry is missing or
 * is the other holder kind. So a page must be instantiated before data pushed to it has any
 * effect.
 */
package com.ixdevex.uplive.family.rank

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.aig.ludoup.R
import unnamed.BaseHolder
import unnamed.HotRankModel
import unnamed.Logger
import unnamed.MemberRankModel
import unnamed.RankManager

class FamilyRankPagerAdapter(private val rankManager: RankManager, private val familyRankType: Int) : PagerAdapter() {
    private val titleList = ArrayList<String>()
    private val inflater: LayoutInflater
    /**
     * Holders keyed by page position; an entry is overwritten when its page is rebuilt and is not
     * removed when the page is destroyed.
     */
    private val rankHolderMap = SparseArray<BaseHolder>()
    /**
     * When true, page titles are served in reverse order; see getPageTitle.
     */
    private var supportRtl = false

    private fun releaseHolder(position: Int) {
        val holder = rankHolderMap[position]
        if (holder is FamilyHotRankHolder) {
            holder.release()
        } else if (holder is FamilyMemberRankHolder) {
            holder.release()
        }
    }

    fun bindHotRankModel(position: Int, hotRankModel: HotRankModel) {
        val holder = rankHolderMap[position]
        if (holder is FamilyHotRankHolder) {
            holder.bindRankModel(hotRankModel)
        }
    }

    fun bindMemberRankModel(position: Int, memberRankModel: MemberRankModel) {
        val holder = rankHolderMap[position]
        if (holder is FamilyMemberRankHolder) {
            holder.bindRankModel(memberRankModel)
        }
    }


    /**
     * Keys are looked up from 0 to the entry count minus one, so with pages 0 to 2 all created,
     * all three holders are released.
     */
    fun releaseAllHolders() {
        for (position in 0 until rankHolderMap.size()) {
            releaseHolder(position)
        }
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The holder is released but stays in the map, so calls for this position still reach it
        // until instantiateItem stores a new one.
        releaseHolder(position)
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A page still attached under the same Integer tag is reused as is, with no new holder
        // created and the map left unchanged.
        var v: View? = container.findViewWithTag(position)
        if (null == v) {
            v = inflater.inflate(R.layout.family_rank_list_layout, container, false)

            // rank type 4 shows the hot rank, every other type the member rank
            val holder: BaseHolder = when (familyRankType) {
                4 -> {
                    FamilyHotRankHolder(position, rankManager)
                }
                else -> {
                    FamilyMemberRankHolder(position, rankManager)
                }
            }
            holder.initViews(v)
            rankHolderMap.put(position, holder)
            v.tag = position
            container.addView(v)
        }
        v.visibility = View.VISIBLE
        return v
    }

    fun refreshHolder(position: Int) {
        val holder = rankHolderMap[position]
        if (holder is FamilyHotRankHolder) {
            holder.refresh(position)
        } else if (holder is FamilyMemberRankHolder) {
            holder.refresh(position)
        }
    }

    fun updateHotRankModel(position: Int, hotRankModel: HotRankModel) {
        val holder = rankHolderMap[position]
        if (holder is FamilyHotRankHolder) {
            holder.updateRankModel(hotRankModel)
        }
    }

    fun updateMemberRankModel(position: Int, memberRankModel: MemberRankModel) {
        val holder = rankHolderMap[position]
        if (holder is FamilyMemberRankHolder) {
            holder.updateRankModel(memberRankModel)
        }
    }

    /**
     * Runs after titleList is initialised, so the three titles land in all, week, day order and
     * getCount returns 3.
     */
    init {
        inflater = LayoutInflater.from(rankManager.context)
        titleList.add(rankManager.getString(R.string.rank_all))
        titleList.add(rankManager.getString(R.string.rank_week))
        titleList.add(rankManager.getString(R.string.rank_day))
    }

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        var position = position
        try {
            if (titleList.size > position) {
                if (supportRtl) {
                    // Mirrors the index for right-to-left layouts: with three titles, position 0
                    // returns the day title and position 2 the all title.
                    position = titleList.size - position - 1
                    return titleList[position]
                }
                return titleList[position]
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Out-of-range positions, or an exception while reading the list, yield an empty title.
        return ""
    }

    /**
     * Forwards the flag to setRefreshing on whichever holder type sits at the position.
     */
    fun setHolderRtl(position: Int, flag: Boolean) {
        val holder = rankHolderMap[position]
        if (holder is FamilyHotRankHolder) {
            holder.setRefreshing(flag)
        } else if (holder is FamilyMemberRankHolder) {
            holder.setRefreshing(flag)
        }
    }

    fun setSupportRtl(supportRtl: Boolean) {
        this.supportRtl = supportRtl
    }

}
