package com.ixdevex.uplive.family.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.aig.ludoup.R
import com.google.android.material.tabs.TabLayout
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.family.model.FamilyMemberModel
import com.ixdevex.uplive.family.model.FamilyModel
import unnamed.LiveManager

/**
 * The family members page of FamilyMembersManager (family_members): tabs over
 * FamilyMemberPagerAdapter, the members and, for the owner, the applications to join (shown first
 * when opened with isJumpApplyList). Each page asks for its data through the manager; the answers
 * come back here and go to the page they belong to.
 */
class FamilyMembersDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?,
                      private val family: FamilyModel, private val jumpToApplyList: Boolean) : BaseDC(manager, inflater, container) {

    private var viewPager: ViewPager? = null
    private var adapter: FamilyMemberPagerAdapter? = null
    private var rtl = false

    init {
        setView(R.layout.family_members, inflater, container)
    }

    override fun initViews() {
        rtl = CommonFlags.isRtl()
        val pagerAdapter = FamilyMemberPagerAdapter(manager, family, jumpToApplyList)
        pagerAdapter.setSupportRtl(rtl)
        adapter = pagerAdapter
        viewPager = view.findViewById(R.id.viewPager)
        viewPager?.adapter = pagerAdapter
        view.findViewById<TabLayout>(R.id.tabTitle)?.setupWithViewPager(viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                adapter?.onPageSelected(position)
            }
        })
        viewPager?.currentItem = pageIndex(if (jumpToApplyList) pagerAdapter.count - 1 else 0)
    }

    /** The pager position of a logical page (0 members, 1 applications), mirrored right to left. */
    private fun pageIndex(logical: Int): Int = if (rtl) (adapter?.count ?: 1) - 1 - logical else logical

    private val current: Int get() = viewPager?.currentItem ?: 0

    fun setLoading(loading: Boolean) {
        adapter?.setHolderRefreshing(current, loading)
    }

    fun showMembers(members: MutableList<FamilyMemberModel>, pageNo: Int) {
        adapter?.applyHolderPage(pageIndex(0), members, pageNo)
    }

    fun showApplyList(applies: MutableList<FamilyMemberModel>) {
        adapter?.setHolderMembers(pageIndex(1), applies)
    }

    fun showLoadError() {
        adapter?.showHolderNetError(current)
    }

    /** A member kicked out, or an application answered: its row leaves the page shown. */
    fun removeMember(uid: Long) {
        adapter?.refreshHolderUid(current, uid)
    }
}
