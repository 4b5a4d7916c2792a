/*
 * Shows the user's pack as a two-page ViewPager, with props on page 0 and gifts on page 1, and tab
 * titles that carry item counts. onPackLoaded stores the counts, refreshes the tabs and hands the
 * prop list to proHolder. handleProUse edits that list in place after a prop is used. usageTimer
 * holds accumulated use time and is advanced on load and on hide from lastProUpdateTime. proHolder
 * and usageTimer exist only once page 0 is instantiated, so earlier calls skip them through safe
 * calls.
 */
package com.ixdevex.uplive.profile.dc

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aig.ludoup.R
import com.ixdevex.uplive.proto.ResultResponse
import com.google.android.material.tabs.TabLayout
import unnamed.CollectionUtils2
import unnamed.DCFragment
import unnamed.GiftPropItem
import unnamed.LiveManager
import unnamed.PackResponse
import unnamed.PackUseResponse
import unnamed.ProUseHelper
import unnamed.PackShowParams
import unnamed.TabLinker

class MyPackDC : DCFragment {

    private lateinit var vpPack: ViewPager
    private lateinit var tlPack: TabLayout
    private lateinit var pagerAdapter: MyPackPagerAdpater
    private var proHolder: DCFragment.ProHolder? = null
    private var proCount = 0
    private var giftCount = 0
    private var tabLinker: TabLinker? = null
    private var proUseHelper: ProUseHelper? = null

    /** 道具使用计时 */
    private var usageTimer: PackShowParams? = null

    /** 上次更新道具时的时间 */
    var lastProUpdateTime: Long = System.currentTimeMillis()

    constructor(
        manager: LiveManager,
        inflater: LayoutInflater,
        container: ViewGroup?,
        expired: Boolean
    ) : super(
        manager, inflater, container!!, expired
    )

    override fun onPackLoaded(response: PackResponse?) {
        super.onPackLoaded(response)

        lastProUpdateTime = System.currentTimeMillis()
        // 使用时长
        usageTimer?.setUseTime(response?.getUseTime())

        // For example, a response with 3 props gives proCount 3, so the first tab title ends in
        // "(3)"; an empty or missing list gives 0 and no suffix.
        proCount = if (CollectionUtils2.isNotEmpty(response?.getPropList())) response?.getPropList()?.size!! else 0
        giftCount = if (CollectionUtils2.isNotEmpty(response?.getGiftList())) response?.getGiftList()?.size!! else 0
        tabLinker?.refreshTabs()
        proHolder?.setData(response?.getPropList()!!)
    }

    override fun setupViews() {
        super.setupViews()

        vpPack = view.findViewById(R.id.vpPack)
        tlPack = view.findViewById(R.id.tlPack)
        tlPack.setupWithViewPager(vpPack, false)
        pagerAdapter = MyPackPagerAdpater()
        vpPack.adapter = pagerAdapter
        // TabLinker needs the pager, tabs and adapter built first, so it is created last.
        tabLinker = TabLinker(tlPack, pagerAdapter, manager)
    }

    override fun onHidden() {
        super.onHidden()

        // 重置道具使用记时
        usageTimer?.let {
            // Adds the time since the last update to the stored use time; for example, 5000 ms
            // stored plus 2000 ms elapsed becomes 7000.
            it.setUseTime(it.getUseTime()!! + (System.currentTimeMillis() - lastProUpdateTime))
        }
        // Resetting the base time keeps the same span from being added again on the next hide.
        lastProUpdateTime = System.currentTimeMillis()
        proHolder?.notifyChanged()
    }

    fun handleProUse(proUseResponse: PackUseResponse) {
        // On success, the first model whose propId matches the used prop is removed when its
        // leftAmount is 0, or else gets the new amount. The loop stops at that first match.
        if (proUseResponse.code == ResultResponse.Code.SC_SUCCESS) {
            if (CollectionUtils2.isNotEmpty(proHolder?.models)) {
                val iterator = proHolder?.models!!.listIterator()
                while (iterator.hasNext()) {
                    val prop = iterator.next()
                    if (proUseResponse.getProp()?.propId == (prop as? GiftPropItem)?.propId) {
                        if (proUseResponse.getUseResponse().result.leftAmount == 0) {
                            iterator.remove()
                        } else {
                            prop.setAmount(proUseResponse.getUseResponse().result.leftAmount)
                        }
                        break
                    }
                }
                // Recounts from the remaining models, so 2 props with one used up gives 1 in the
                // tab title.
                proCount = if (CollectionUtils2.isNotEmpty(proHolder?.models)) proHolder?.models!!.size else 0
                proHolder?.notifyChanged()
            }

            tabLinker?.updateTabTitles()
            // The helper is created on the first successful use and reused afterwards.
            if (null == proUseHelper) {
                proUseHelper = ProUseHelper(manager)
            }
            proUseHelper?.handleUseResult<PackUseResponse>(proUseResponse)
        } else if (proUseResponse.code == ResultResponse.Code.SC_MALL_PROP_SAME_EXIST) {
            manager.showToastSys(R.string.pack_prop_same_exist)
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_my_pack

    inner class MyPackPagerAdpater : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Pages are hidden instead of removed, so instantiateItem can find them again by their
            // position tag and avoid inflating them a second time.
            if (container.findViewWithTag<View>(position) != null) {
                container.findViewWithTag<View>(position).visibility = View.GONE
            }
            super.destroyItem(container, position, obj)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Positions 0 and 1 get the prop and gift titles with counts; any other position falls
            // back to the default.
            when (position) {
                0 -> {
                    return (manager.getString(R.string.pack_pro)
                            + (if (proCount > 0) "($proCount)" else ""))
                }
                1 -> {
                    return (manager.getString(R.string.gift_type_store)
                            + if (giftCount > 0) "($giftCount)" else "")
                }
            }
            return super.getPageTitle(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view = container.findViewWithTag<View>(position)
            if (view == null) {
                val context = manager.getContext()!!
                view = LayoutInflater.from(context).inflate(R.layout.my_pack_pager_item, container, false)
                view.tag = position
                // Position 1 builds the gift page; any other position builds the prop page.
                if (position == 1) {
                    initGiftView(view)
                } else {
                    usageTimer = PackShowParams(0, false)
                    // ProHolder receives the same usageTimer object that onPackLoaded and onHidden
                    // update.
                    proHolder = DCFragment.ProHolder(view, manager, usageTimer!!)
                    proHolder?.setEmptyText(R.string.pack_empty_prop)
                }
            }
            view.visibility = View.VISIBLE
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view.equals(obj)
        }

        override fun getCount(): Int {
            return 2
        }
    }
}
