/*
 * Shows a tabbed pager of ranking-label detail pages, one page per entry in the
 * LiveTopLabelTypeInfo taken from the fragment arguments. setArguments unpacks that info, and
 * onCreateView builds one LiveTopLabelDetailFragment per label type. It then links the tabs to the
 * pager through TabLayoutMediator and registers listeners that recolour tabs and switch the header
 * widgets whenever the page changes. currentLabelIndex is shared by the setup loop, the tab
 * listeners and onTabViewChanged, so the order in which they update it decides tab colours. The
 * header's two click targets open web pages built by buildWebViewFragment.
 */
package com.ixdevex.uplive.live.dialog.topdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixdevex.base.BaseFragment
import com.ixdevex.router.Router
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.WebViewParams
import com.ixdevex.uplive.webview.AbstractComWebViewFragment
import com.ixdevex.uplive.webview.WebViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.AccountUtils
import unnamed.FragmentOpener
import unnamed.SafeClickListener

class LiveTopLabelDetailListFragment : BaseFragment() {

    /**
     * Filled only by setArguments; when it is null, onCreateView returns the bare layout with no
     * pages, tabs or listeners.
     */
    private var labelTypeInfo: LiveTopLabelTypeInfo? = null
    /**
     * Cleared in onDestroyView, so each onCreateView call inflates a fresh layout and runs the
     * setup block below on it.
     */
    private var contentView: View? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set during setup when any label equals LABEL_TYPE_STAR_CHALLENGE; it makes onTabViewChanged
     * use the white colour pair and makes deselection repaint every tab.
     */
    private var haveStarChallengeLabel = false
    /**
     * Set from curLabelType during setup, updated by onTabSelected, and reset to -1 by
     * onTabUnselected when the leaving tab still owns it.
     */
    private var currentLabelIndex = 0
    /**
     * Cache for AccountUtils.readFlag; null until isShowRankTop1HintBadge reads it the first time.
     */
    private var isShowRankHintBadge: Boolean? = null

    companion object {
        fun newInstance(labelTypeInfo: LiveTopLabelTypeInfo) =
            LiveTopLabelDetailListFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one setArguments reads back.
                    putParcelable("liveTopLabelTypeInfo", labelTypeInfo)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.live_top_label_detail_list_fragment, container, false)
        }
        contentView?.apply {
            // Local copies shadow the properties so the null check below smart-casts them for the
            // lambdas.
            val activity = activity
            val labelTypeInfo = labelTypeInfo
            if (labelTypeInfo != null && activity != null) {
                val adapter = LabelDetailFragmentAdapter(childFragmentManager, lifecycle)
                // Example: labelTypes [1, 2, 3] with curLabelType 2 gives three pages and
                // currentLabelIndex 1; each page gets a fresh info object holding only its own
                // type.
                labelTypeInfo.labelTypes.forEachIndexed { index, labelType ->
                    if (labelType == labelTypeInfo.curLabelType) {
                        currentLabelIndex = index
                    }
                    val labelDetailListTypeInfo = LiveTopLabelTypeInfo()
                    labelDetailListTypeInfo.curLabelType = labelType
                    if (labelType == LiveTopLabelTypeInfo.LABEL_TYPE_STAR_CHALLENGE) {
                        // Only the star challenge page receives starParamModel.
                        haveStarChallengeLabel = true
                        // 添加应援值参数
                        labelDetailListTypeInfo.starParamModel = labelTypeInfo.starParamModel
                    }
                    adapter.addFragment(LiveTopLabelDetailFragment.newInstance(labelDetailListTypeInfo))
                }
                // The adapter has to be set before the mediator attaches, because
                // TabLayoutMediator.attach needs a pager that already has an adapter.
                findViewById<ViewPager2>(R.id.labelDetailVp2).adapter = adapter
                val labelTabLayout = findViewById<TabLayout>(R.id.labelTabLayout)
                val labelViewPager = findViewById<ViewPager2>(R.id.labelDetailVp2)
                // Runs once per tab on attach; the tab at currentLabelIndex is painted selected
                // and the rest unselected.
                tabLayoutMediator = TabLayoutMediator(labelTabLayout, labelViewPager) { tab, position ->
                    val labelType = labelTypeInfo.labelTypes[position]
                    // The tag holds the label type code, not the position.
                    tab.tag = labelType
                    tab.customView = LayoutInflater.from(activity).inflate(R.layout.tab_top_label_detail_item, null)
                    val tvTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
                    tvTitle?.text = labelTypeInfo.getLabelName(labelType)
                    if (position == currentLabelIndex) {
                        onTabViewChanged(tab.customView, true, activity)
                    } else {
                        onTabViewChanged(tab.customView, false, activity)
                    }
                }
                tabLayoutMediator?.attach()
                labelTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.run {
                            // The index is updated before recolouring because onTabViewChanged
                            // reads currentLabelIndex to choose the palette.
                            currentLabelIndex = position
                            if (haveStarChallengeLabel) {
                                for (index in 0 until labelTabLayout.tabCount) {
                                    onTabViewChanged(labelTabLayout.getTabAt(index)?.customView, false, activity)
                                }
                            }
                            onTabViewChanged(tab.customView, true, activity)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.run {
                            // TabLayout reports the old tab as unselected before the new one as
                            // selected, so the leaving tab normally still owns the index and it is
                            // cleared here.
                            if (currentLabelIndex == position) {
                                // 如果已被外界更改过currentLabelIndex的值，那么此处不再重置
                                currentLabelIndex = -1
                            }
                            // With a star challenge label every tab is painted unselected here,
                            // and onTabSelected then repaints the newly chosen tab.
                            if (haveStarChallengeLabel) {
                                // 如有应援值榜单的签，所以未选中的所有标签都必须单独设置文本颜色
                                for (index in 0 until labelTabLayout.tabCount) {
                                    val labelTab = labelTabLayout.getTabAt(index)
                                    onTabViewChanged(labelTab?.customView, false, activity)
                                }
                            } else {
                                onTabViewChanged(tab.customView, false, activity)
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                })
                // Page changes drive the header: the more icon, the top-one frame with its badge,
                // and the header background.
                findViewById<ViewPager2>(R.id.labelDetailVp2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        // This bounds guard skips positions past the list; any type not matched
                        // below leaves the header unchanged.
                        if (position < labelTypeInfo.labelTypes.size) {
                            when (labelTypeInfo.labelTypes[position]) {
                                LiveTopLabelTypeInfo.LABEL_TYPE_FANS_GROUP -> {
                                    findViewById<ImageView>(R.id.labelDetailMoreIv).visibility = View.VISIBLE
                                    findViewById<FrameLayout>(R.id.labelDetailRankTop1Fl).visibility = View.GONE
                                    findViewById<ConstraintLayout>(R.id.labelDetailTopLl).setBackgroundResource(R.drawable.white_top_two_corners_15)
                                }
                                LiveTopLabelTypeInfo.LABEL_TYPE_COINS_RANK-> {
                                    findViewById<ImageView>(R.id.labelDetailMoreIv).visibility = View.GONE
                                    findViewById<FrameLayout>(R.id.labelDetailRankTop1Fl).visibility = View.VISIBLE
                                    // Badge visibility comes from the cached flag, so the flag is
                                    // read at most once per fragment.
                                    if (isShowRankTop1HintBadge()) {
                                        findViewById<ImageView>(R.id.labelDetailRankBadgeIv).visibility = View.VISIBLE
                                    } else {
                                        findViewById<ImageView>(R.id.labelDetailRankBadgeIv).visibility = View.GONE
                                    }
                                    findViewById<ConstraintLayout>(R.id.labelDetailTopLl).setBackgroundResource(R.drawable.white_top_two_corners_15)
                                }

                                LiveTopLabelTypeInfo.LABEL_TYPE_MY_LIVE -> {
                                    findViewById<ImageView>(R.id.labelDetailMoreIv).visibility = View.GONE
                                    findViewById<FrameLayout>(R.id.labelDetailRankTop1Fl).visibility = View.GONE
                                    findViewById<ConstraintLayout>(R.id.labelDetailTopLl).setBackgroundResource(R.drawable.white_top_two_corners_15)
                                }

                                LiveTopLabelTypeInfo.LABEL_TYPE_STAR_CHALLENGE -> {
                                    findViewById<ImageView>(R.id.labelDetailMoreIv).visibility = View.GONE
                                    findViewById<FrameLayout>(R.id.labelDetailRankTop1Fl).visibility = View.GONE
                                    findViewById<ConstraintLayout>(R.id.labelDetailTopLl).setBackgroundResource(R.drawable.shape_star_contribution_lsit_dialog_bg)
                                }

                            }
                        }
                    }
                })
                // The pager already starts at page 0, so it only jumps for a later index; false
                // turns off the smooth scroll.
                if (currentLabelIndex > 0) {
                    findViewById<ViewPager2>(R.id.labelDetailVp2).setCurrentItem(currentLabelIndex, false)
                }
                findViewById<ImageView>(R.id.labelDetailMoreIv).setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        val fragment = buildWebViewFragment(APIConfigs.getFansGroupGuideUrl())
                        FragmentOpener.instance().open(fragment)
                    }
                })
                findViewById<FrameLayout>(R.id.labelDetailRankTop1Fl).setOnClickListener(object : SafeClickListener(){
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        // The badge is hidden at once; dismissFlag is called only while the cached
                        // flag is true.
                        findViewById<ImageView>(R.id.labelDetailRankBadgeIv).visibility = View.GONE
                        if (isShowRankTop1HintBadge()) {
                            AccountUtils.dismissFlag("rank_hint_badge")
                            isShowRankHintBadge = false
                        }
                        val fragment = buildWebViewFragment(APIConfigs.getH5RankTopThreeHintUrl())
                        FragmentOpener.instance().open(fragment)
                    }
                })
            }
        }
        return contentView
    }

    /**
     * Two palettes are keyed on haveStarChallengeLabel && currentLabelIndex == 0. Example: with a
     * star label at index 0 selected, tabs get white or white_50; otherwise they get
     * liveTopLabelDialogTitleTxt1 or liveTopLabelDialogTitleTxt2.
     */
    private fun onTabViewChanged(tabView: View?, selected: Boolean, ctx: Context) {
        val tvTitle = tabView?.findViewById<TextView>(R.id.tvTitle)
        if (selected) {
            // 选中
            tvTitle?.setTextColor(
                if (haveStarChallengeLabel && currentLabelIndex == 0) {
                    ContextCompat.getColor(ctx, R.color.white)
                } else {
                    ContextCompat.getColor(ctx, R.color.liveTopLabelDialogTitleTxt1)
                }
            )
        } else {
            // 未选中
            tvTitle?.setTextColor(
                if (haveStarChallengeLabel && currentLabelIndex == 0) {
                    ContextCompat.getColor(ctx, R.color.white_50)
                } else {
                    ContextCompat.getColor(ctx, R.color.liveTopLabelDialogTitleTxt2)
                }
            )
        }
    }

    /**
     * Pages are fixed during setup: createFragment hands back the prebuilt instances in order and
     * returns an empty Fragment for any position past the list.
     */
    inner class LabelDetailFragmentAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Filled in the same loop as labelTypes, so pager position n shows label labelTypes[n].
         */
        private val mFragments: MutableList<Fragment> = mutableListOf()

        fun addFragment(fragment: Fragment) {
            mFragments.add(fragment)
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return if (position < mFragments.size) {
                mFragments[position]
            } else {
                Fragment()
            }
        }
    }

    /**
     * Overridden so labelTypeInfo is set whenever arguments are assigned, including through
     * newInstance; null args leave it null.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        labelTypeInfo = args?.getParcelable<LiveTopLabelTypeInfo>("liveTopLabelTypeInfo")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentView = null
    }

    internal fun buildWebViewFragment(url: String): Fragment {
        // The router instance is cast directly, so a result that is not an
        // AbstractComWebViewFragment throws ClassCastException.
        val fragment = Router.createInstanceRouter("router://scheme.ixdevex.module/webView/fragment/com_webview_fragment").createInstance() as AbstractComWebViewFragment
        // Carries the target URL together with type 3.
        val webViewModel = WebViewModel().apply {
            setUrl(url)
            setType(3)
        }
        fragment.setWebViewParams(WebViewParams(webViewModel).apply {
            // The page opens as a full fragment without a toolbar, not as a dialog.
            setDialog(false)
            setNeedToolBar(false)
        })
        return fragment
    }

    internal fun isShowRankTop1HintBadge(): Boolean {
        // The flag is read on the first call and cached; later calls return the cached value,
        // which the top-one click handler sets to false after dismissFlag.
        if (isShowRankHintBadge == null) {
            isShowRankHintBadge = AccountUtils.readFlag("rank_hint_badge")
        }
        return isShowRankHintBadge!!
    }
}
