/*
 * Shows a check-in screen whose tabs are a sign-in list plus, when the server reports
 * returning-user rewards, two extra user-back task lists. onCreate binds views, reads the
 * requested task type from the intent and calls requestUserBackList. Its callbacks call
 * initViewLayout, which builds the fragments, titles and pager and selects the starting tab. Each
 * page change then calls updateTopView, which fills the header from the current fragment's data.
 * The loading indicator stays visible from the request until either callback finishes.
 */
package com.ixdevex.uplive.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.base.viewpager.lazy.LazyFragmentPagerAdapter
import com.ixdevex.uplive.checkin.data.UserBackEngine
import com.ixdevex.uplive.medal.tab.AnimationTabLayoutAdapter
import kotlinx.android.synthetic.main.activity_signin_main_layout.*
import unnamed.BackgroundExecutor
import unnamed.ErrorView
import unnamed.Logger
import unnamed.StringUtils
import unnamed.UserInfoUtils

/**
 * 签到中心
 */
open class SignInMainActivity : BaseUpActivity() {

    /**
     * Header views bound by initView. They stay null until it runs, so every use goes through a
     * safe call.
     */
    private var checkInUserAvatar: PPImageView? = null
    private var tvCheckInDay: TextView? = null
    private var tvCheckInDayDesc: TextView? = null
    private var tvCheckInTitle: TextView? = null
    private var chekInTopLayout: ConstraintLayout? = null
    private var errorView: ErrorView? = null
    /**
     * Assigned only in initViewLayout. If updateTopView runs earlier, reading it throws, and the
     * catch there logs the error.
     */
    private lateinit var fragments: List<Fragment>

    /**
     * Needs setContentView to have run first, because findViewById returns null before the layout
     * is inflated.
     */
    private fun initView() {
        chekInTopLayout = findViewById(R.id.chekInTopLayout)
        checkInUserAvatar = findViewById(R.id.checkInUserAvatar)
        tvCheckInTitle = findViewById(R.id.tvCheckInTitle)
        tvCheckInDay = findViewById(R.id.tvCheckInDay)
        tvCheckInDayDesc = findViewById(R.id.tvCheckInDayDesc)
    }


    companion object {

        const val ENTER_FROM = "enter_from"

        /**
         * Entry-source codes sent under ENTER_FROM. ENTER_OTHER is the default when the extra is
         * missing.
         */
        const val ENTER_OTHER = 0
        const val ENTER_PUSH = 1
        const val ENTER_TASK = 2
        const val ENTER_MINE = 3
        const val ENTER_BANNER = 4 //来源: banner
        const val ENTER_DIALOG = 5 //来源: 弹窗按钮
        const val ENTER_MEDAL = 6 //来源: -> medal
        /**
         * Task types double as tab indexes: 0 is the sign-in tab, and 1 and 2 are the two
         * user-back tabs.
         */
        val TASK_TYPE = arrayOf(0, 1, 2) //0 签到 1、2 回归任务

        /***
         * KEY_TASK_TYPE 需要进入的页面
         * ENTER_FROM 页面进入的来源
         */
        const val KEY_TASK_TYPE = "KEY_TASK_TYPE"
        /**
         * Both extras are read back in this activity: KEY_TASK_TYPE chooses the starting tab and
         * ENTER_FROM is handed to SignInListFragment.
         */
        fun startActivity(context: Context, taskType: Int? = TASK_TYPE[0], from: Int) {
            val intent = Intent(context, SignInMainActivity::class.java)
            intent.putExtra(KEY_TASK_TYPE, taskType)
            intent.putExtra(ENTER_FROM, from)
            context.startActivity(intent)
        }
    }

    /**
     * type picks the tab to select. The flag decides between one tab and three. The fragment and
     * title lists must keep the same order, since the adapter pairs them by position.
     */
    private fun initViewLayout(type: Int, isShowUserBackTabConfigs: Boolean) {
        val from = intent?.getIntExtra(ENTER_FROM, ENTER_OTHER) ?: ENTER_OTHER
        checkInUserAvatar?.setAutoPlayUrl(UserInfoUtils.getAvatarUrl())
        val frameViewLayout = findViewById<FrameLayout>(R.id.frameViewLayout)
        this.errorView = ErrorView(frameViewLayout, this)
        // The error view wraps the frame layout and is bound to contentLayout, so the callbacks
        // can call showContent afterwards.
        errorView?.bindContentView(contentLayout)
        //判断是否显示回归活动的tab
        fragments = if (isShowUserBackTabConfigs) {
            mutableListOf(
                SignInListFragment.newInstance(from),
                UserBackListFragment.newInstance(TASK_TYPE[1]),
                UserBackListFragment.newInstance(TASK_TYPE[2])
            )
        } else {
            mutableListOf(SignInListFragment.newInstance(from))
        }
        //加载tabLayout
        val titles = if (isShowUserBackTabConfigs) {
            mutableListOf(
                resources.getString(R.string.uplive_icon_sign_in),
                resources.getString(R.string.reverted_gift_package),
                resources.getString(R.string.reverted_discount)
            )
        } else {
            mutableListOf(resources.getString(R.string.uplive_icon_sign_in))
        }


        val lazyFragmentPagerAdapter = LazyFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager.adapter = lazyFragmentPagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Refreshes the header text for the newly selected page.
            override fun onPageSelected(position: Int) {
                updateTopView()
            }
        })
        tabLayout.setupWithViewPager(viewPager, AnimationTabLayoutAdapter())
        // Maps a task type to its tab index, for example type 2 gives tab 2. Any unknown value
        // falls back to tab 0.
        val curIndex = when (type) {
            TASK_TYPE[0] -> {
                0
            }
            TASK_TYPE[1] -> {
                1
            }
            TASK_TYPE[2] -> {
                2
            }
            else -> {
                0
            }
        }
        tabLayout.selectTab(tabLayout.getTabAt(curIndex))
    }

    /**
     * Always queries TASK_TYPE[1]; the list it returns decides whether the user-back tabs exist at
     * all.
     */
    private fun requestUserBackList(type: Int) {
        loading(true)
        UserBackEngine(this).getUserBackList(TASK_TYPE[1], { bak ->
            val isShowUserBackTabConfigs = bak?.awardConfigList?.size ?: 0 > 0
            // When rewards exist, the first user-back tab opens no matter which type was
            // requested. Otherwise the requested type is kept.
            initViewLayout(if (isShowUserBackTabConfigs) TASK_TYPE[1] else type, isShowUserBackTabConfigs)
            errorView?.showContent()
            loading(false)
        }, { _ ->
            BackgroundExecutor.getInstance().post {
                initViewLayout(TASK_TYPE[0], false)
                errorView?.showContent()
                loading(false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signin_main_layout)
        initView()
        // A missing intent or extra defaults to the sign-in task type.
        val type = intent?.getIntExtra(KEY_TASK_TYPE, TASK_TYPE[0]) ?: TASK_TYPE[0]
        val toolBar = UpToolBar(findViewById(R.id.toolbarView), this).apply {
            resources?.let {
                setBackgroundColor(it.getColor(R.color.transparent))
            }
            setTitle(R.string.uplive_icon_sign_in)
        }
        //拉取回归活动奖励列表
        requestUserBackList(type)
    }


    /**
     * Page 0 shows the continuous check-in count. Any other page hides the count and shows the
     * activity time. Each case changes the header only when its value is non-null.
     */
    fun updateTopView() {
        try {
            if (fragments.isNotEmpty()) {
                if (viewPager.currentItem == 0) {
                    tvCheckInTitle?.text = getString(R.string.checkin_days_title)
                    if (fragments[viewPager.currentItem] is SignInListFragment) {
                        val continuousCheckInDays =
                            (fragments[viewPager.currentItem] as SignInListFragment).continuousCheckInDays
                        continuousCheckInDays?.let {
                            chekInTopLayout?.visibility = View.VISIBLE
                            tvCheckInDay?.text = it.toString()
                            // The plural string has every occurrence of the number removed. With 5
                            // days, "5" goes to tvCheckInDay and only the rest of the phrase goes
                            // to the description.
                            tvCheckInDayDesc?.text = StringUtils.formatQuantityString(R.plurals.live_pack_remain_day_plural, it).replace(it.toString(), "")
                            tvCheckInDay?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // The header layout only becomes visible once activityTime is non-null.
                    tvCheckInTitle?.text = getString(R.string.me_sign_return_750)
                    tvCheckInDay?.visibility = View.GONE
                    if (fragments[viewPager.currentItem] is UserBackListFragment) {
                        val activityTime = (fragments[viewPager.currentItem] as UserBackListFragment).activityTime
                        activityTime?.let {
                            chekInTopLayout?.visibility = View.VISIBLE
                            tvCheckInDayDesc?.text = (fragments[viewPager.currentItem] as UserBackListFragment).activityTime
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }

    /**
     * Shows or hides the progress bar. A null result from findViewById is skipped without error.
     */
    fun loading(show: Boolean) {
        findViewById<ProgressBar>(R.id.loadingView)?.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

}
