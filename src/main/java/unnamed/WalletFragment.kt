/*
 * Shows the wallet page: a toolbar and a ViewPager with three tabs for coins, diamonds and member
 * level. The layout is inflated in init. initView then wires the toolbar, builds the pages and
 * their custom tab views, and selects the starting tab from the host activity's intent. In
 * right-to-left layouts the code treats tab order as mirrored, so logical index t maps to position
 * 2 - t. A tab listener restyles tab titles and switches the top background between member colors
 * and the default color.
 */
package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.profile.diamond.MemberListFragment
import com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment
import com.ixdevex.uplive.video.dynamic.LivePageAdapter
import com.google.android.material.tabs.TabLayout

class WalletFragment(manager: LiveManager, inflater: LayoutInflater, group: ViewGroup?) : PageDisplayController(manager, inflater, group) {

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var isRtl: Boolean = false
    private lateinit var pageAdapter: LivePageAdapter
    private var toolBar: UpToolBar? = null
    private var memberTopBgLayout: View? = null
    private var memberTopBgImage: View? = null

    init {
        inflateLayout(R.layout.fragment_walleft, inflater, group)
    }

    override fun initView() {
        toolBar = UpToolBar(rootView, manager.context)
        toolBar?.setLeftIcon(R.mipmap.title_back_light)
        toolBar?.setTitle(R.string.profile_wallet)
        toolBar?.rightTextView()?.setText(R.string.recharge_turntable)
        // The right-hand text stays hidden until showToolBarTag stores a URL in its tag and shows
        // it. Its clicks go to onClick below.
        toolBar?.rightTextView()?.visibility = View.GONE
        toolBar?.rightTextView()?.setOnClickListener(this)

        // Set before the adapter and the tab listener are built, since both read isRtl.
        isRtl = checkRtlDirection()

        rootView.findViewById<View>(R.id.llToolBar)?.let {
            it.visibility = View.VISIBLE
            // Top padding equal to the status bar height keeps the toolbar content out from under
            // the status bar.
            it.setPadding(0, NetworkUtils.getStatusBarHeight(manager.context), 0, 0)
        }
        memberTopBgLayout = rootView.findViewById(R.id.layoutMemberTopBg)
        memberTopBgImage = rootView.findViewById(R.id.ivMemberTopBg)
        viewPager = rootView.findViewById(R.id.viewPager)
        tabLayout = rootView.findViewById(R.id.tabTitle)
        // Tabs are populated from the pager's adapter, so the tab count read below reflects the
        // three pages only once the adapter is set.
        tabLayout?.setupWithViewPager(viewPager)
        val baseFragment = ArrayList<BaseUpFragment>()
        baseFragment.add(DiamondListFragment.newInstanceForCoins(true))
        baseFragment.add(DiamondListFragment.newInstance())
        baseFragment.add(MemberListFragment.newInstance())

        pageAdapter = LivePageAdapter(
            manager.fragment.childFragmentManager,
            baseFragment,
            arrayOf(
                getStringById(R.string.wallet_coins),
                getStringById(R.string.profile_u_diamond),
                getStringById(R.string.profile_vip_grade)
            )
        )
        // The index arithmetic further down assumes the pages appear in mirrored order when this
        // is true.
        pageAdapter.isSupportRTL = isRtl
        viewPager?.adapter = pageAdapter
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        viewPager?.offscreenPageLimit = 2

        // If tabLayout is null the fallback of 1 runs the loop once, but the null-safe getTabAt
        // then does nothing.
        var count = tabLayout?.tabCount ?: 1
        if (count > 0) {
            for (i in 0 until count) {
                val tabView = LayoutInflater.from(manager.context)
                    .inflate(R.layout.fragment_wallet_title, null, false)
                // The listeners below style the TextView with id text1 inside this custom view. If
                // that view is missing, the null-safe calls skip the styling.
                tabLayout?.getTabAt(i)?.customView = tabView
            }
        }
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
                    setTextSize(20f)
                    setTextColor(this@WalletFragment.getColorById(R.color.white))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
                    setTextSize(20f)
                    setTextColor(this@WalletFragment.getColorById(R.color.white))
                }
                // The member page is logical index 2, which sits at position 0 in right-to-left.
                // Only that tab shows the member background color and image; all others restore
                // the primary dark color.
                if ((isRtl && tab?.position == 0) || (!isRtl && tab?.position == 2)) {
                    this@WalletFragment.memberTopBgLayout?.setBackgroundColor(this@WalletFragment.getColorById(R.color.member_mvp_bg))
                    this@WalletFragment.memberTopBgImage?.visibility = View.VISIBLE
                } else {
                    this@WalletFragment.memberTopBgLayout?.setBackgroundColor(this@WalletFragment.getColorById(R.color.colorPrimaryDark))
                    this@WalletFragment.memberTopBgImage?.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
                    setTextSize(18f)
                    setTextColor(this@WalletFragment.getColorById(R.color.white_70))
                }
            }
        })


        // set initial tab
        val tab = manager.context.intent.getIntExtra("tab", 0)
        // Example: with extra tab = 0, left-to-right selects position 0 but right-to-left selects
        // position 2. A missing extra counts as 0.
        viewPager?.currentItem = if (isRtl) 2 - tab else tab
        tabLayout?.run {
            selectTab(getTabAt(if (isRtl) 2 - tab else tab))
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tv_right -> {
                // The tag is the URL stored by showToolBarTag; with no tag, nothing is opened.
                view.getTag()?.let {
                    IntentUtil.openUrl(context = manager.context, url = it as String)
                }
            }
            R.id.tvReward ->
                IntentUtil.openUrl(context = manager.context, url = APIConfigs.liveRewardDocUrl())
        }
    }

    fun onRefresh() {
    }

    private fun checkRtlDirection(): Boolean {
        if (Build.VERSION.SDK_INT >= 17) {
            // Configuration.layoutDirection exists from API 17, so older devices are treated as
            // left-to-right.
            return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }
        return false
    }

    /**
     * Shows the toolbar's right text and stores url in its tag for onClick. A null url still shows
     * the text, but a click then opens nothing.
     */
    fun showToolBarTag(url: String?) {
        toolBar?.run {
            rightTextView()?.tag = url
            rightTextView()?.visibility = View.VISIBLE
        }
    }

}
