/*
 * Supplies the one or two pages of a family member pager, each backed by a `FamilyMemberHolder`.
 * `instantiateItem` creates holders and stores them by pager position. The forwarding methods then
 * find a holder by position and pass member lists, refresh state, selection or errors to it. In
 * RTL mode, titles and holder indices are mirrored, so the first pager position shows the last
 * logical page.
 */
package com.ixdevex.uplive.family.list

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyMemberModel
import com.ixdevex.uplive.family.model.FamilyModel

import unnamed.BaseHolder
import unnamed.LiveManager
import unnamed.Logger
import unnamed.UserPreferences

class FamilyMemberPagerAdapter(val manager: LiveManager, val familyModel: FamilyModel, private val isJumpApplyList: Boolean) : PagerAdapter() {
    /**
     * Always holds "member" and adds "apply" only when the family owner is the current user. Its
     * size is the page count, so it is 1 or 2.
     */
    private val titleList: ArrayList<String> = ArrayList<String>()
    /**
     * Keys are pager positions, not the RTL-mirrored index the holder was built with.
     */
    private val memberHolderMap = SparseArray<BaseHolder>()
    private var inflater = LayoutInflater.from(manager.context)
    private var isSupportRTL = false

    init {
        titleList.add(manager.getString(R.string.member))
        if (familyModel.getOwnerUid() == UserPreferences.getUserId()) {
            titleList.add(manager.getString(R.string.apply))
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return titleList.size
    }

    /**
     * Looks up keys 0 through size-1, skipping any key with no holder.
     */
    fun refreshHolders() {
        val count = memberHolderMap.size()
        if (count > 0) {
            (0 until count).forEach {
                memberHolderMap.get(it)?.also {
                    (it as FamilyMemberHolder).reload()
                }
            }
        }
    }

    /**
     * Like the other forwarding methods, this does nothing when no holder has been created at that
     * position.
     */
    fun refreshHolderUid(currentIndex: Int, uid: Long) {
        memberHolderMap.get(currentIndex)?.also {
            (it as FamilyMemberHolder).updateMember(uid)
        }
    }

    fun setHolderMembers(currentIndex: Int, applyModelList: List<FamilyMemberModel>?) {
        memberHolderMap.get(currentIndex)?.also {
            (it as FamilyMemberHolder).setApplyList(applyModelList)
        }
    }

    fun applyHolderPage(currentIndex: Int, memberModelList: List<FamilyMemberModel>?, pageNo: Int): Unit {
        memberHolderMap.get(currentIndex)?.also {
            (it as FamilyMemberHolder).setMemberList(memberModelList, pageNo)
        }
    }

    fun setHolderRefreshing(currentIndex: Int, refresh: Boolean) {
        memberHolderMap.get(currentIndex)?.also {
            (it as FamilyMemberHolder).setRefreshing(refresh)
        }
    }

    fun onPageSelected(currentIndex: Int) {
        memberHolderMap.get(currentIndex)?.also {
            (it as FamilyMemberHolder).onSelected()
        }
    }

    fun setSupportRtl(isSupportRTL: Boolean) {
        this.isSupportRTL = isSupportRTL
    }

    /**
     * Positions outside the list give an empty title. With RTL and two titles, position 0 returns
     * `titleList[1]`, the "apply" title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        var title = ""
        try {
            if (titleList.size > position) {
                title = if (isSupportRTL) {
                    titleList.get(titleList.size - position - 1)
                } else {
                    titleList.get(position)
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A view already tagged with this position is reused without building a new holder.
        var v: View? = container.findViewWithTag(position)
        if (v == null) {
            v = inflater.inflate(R.layout.family_member_list_layout, container, false)
            // The holder gets the logical page index. With RTL and count 2, position 0 becomes 1.
            val actualPosition = if(isSupportRTL) count -position-1 else position
            val holder = FamilyMemberHolder(actualPosition, manager, familyModel)
            holder.initViews(v!!)
            // `selectedIndex` is the pager position of the first logical page: 0 normally, count-1
            // in RTL.
            val selectedIndex = if (isSupportRTL) {
                (count - 1)
            } else {
                0
            }
            // When `isJumpApplyList` is set, the opposite end is selected instead. For example,
            // with count 2 and no RTL, position 1 is selected. With RTL, position 0 is selected.
            if (position == if (isJumpApplyList) count - 1 - selectedIndex else selectedIndex) {
                holder.onSelected()
            }
            memberHolderMap.put(position, holder)
            // The tag lets `findViewWithTag` find this view again for the same position.
            v!!.setTag(position)
            container.addView(v)
        }
        // Reused views are made visible again before they are returned.
        v!!.visibility = View.VISIBLE
        return v
    }

    fun showHolderNetError(currentIndex: Int) {
        memberHolderMap.get(currentIndex)?.also {
            (it as FamilyMemberHolder).showNetError()
        }
    }
}
