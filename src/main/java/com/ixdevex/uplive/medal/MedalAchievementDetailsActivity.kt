/*
 * Shows the tasks behind one medal in a cyclic, swipeable pager, and fills the toolbar title and
 * either a completion date or a go-to-task entry for the page in view. Data flows from the request
 * made in onResume, through the LiveData of MedalAchievementDetailsViewModel, to the observer
 * registered in onCreate. That observer builds the pager on the first data, only replaces its list
 * on later data, and then jumps to the page of the requested medal. Page selection drives
 * setPageSelectedViewData. onCreate must read medalId and create errorView before onResume sends
 * the first request.
 */
package com.ixdevex.uplive.medal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.checkin.SignInActiveInvisibleActivity
import com.ixdevex.uplive.medal.adapter.MedalDetailsAdapter
import com.ixdevex.uplive.medal.data.MedalDataEngine
import com.ixdevex.uplive.medal.data.model.MedalTaskInfoModel
import com.ixdevex.uplive.medal.listeners.CycleViewPagerScrollListenerWrapper
import com.ixdevex.uplive.medal.tab.drawabletranstion.RTLDistanceIndicatorItem
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.MedalApiTypeTaskList
import com.ixdevex.uplive.proto.activity.MedalTaskInfoOuterClass
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.i18n.PPI18nUtils
import com.ixdevex.widget.viewpager2.CycleViewPager
import com.ixdevex.widgets.indicator.IndicatorView

import unnamed.BackgroundExecutor
import unnamed.ErrorView
import unnamed.LinkOpener
import unnamed.PageNavigator

class MedalAchievementDetailsActivity : BaseUpActivity() {
    private var upToolbar: UpToolBar? = null
    private var errorView: ErrorView? = null
    private var dataEngine: MedalDataEngine? = null
    /**
     * Medal whose task page is preselected; stays 0 when the intent has no KEY_MEDAL_ID.
     */
    private var medalId = 0L
    private var medalAchievementDetailsViewModel: MedalAchievementDetailsViewModel? = null


    companion object {
        const val KEY_MEDAL_ID = "KEY_MEDAL_ID"

        const val KEY_TASK_TYPE = "KEY_TASK_TYPE"

        /**
         * When an extra is missing, onCreate and onResume read 0 for it.
         */
        fun startActivity(context: Context, medalId: Long, taskType: Int) {
            context.startActivity(Intent(context, MedalAchievementDetailsActivity::class.java).apply {
                putExtra(KEY_MEDAL_ID, medalId)
                putExtra(KEY_TASK_TYPE, taskType)
            })
        }

    }

    private var activityProvider: ViewModelProvider? = null
    /**
     * Creates the provider lazily and binds it to this activity's ViewModelStore, so repeated
     * calls with the same class return one instance, which also outlives configuration changes.
     * NewInstanceFactory needs a public no-argument constructor.
     */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T? {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }
        return activityProvider?.get(modelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medal_achievement_details_layout)
        dataEngine = MedalDataEngine(this)
        medalAchievementDetailsViewModel = getActivityScopeViewModel(MedalAchievementDetailsViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so updates arrive only while the
        // activity is started and stop once it is destroyed.
        medalAchievementDetailsViewModel?.medalTaskInfo?.observe(this, Observer {
            // A null model, posted for a null response, shows the empty state. A model with an
            // empty or null task list still shows the content but leaves the pager untouched.
            if (it != null) {
                it.takeIf { medalInfo ->
                    medalInfo.taskInfosList?.isNullOrEmpty() == false
                }?.also { medalInfo ->
                    val achievementDetailsAdapter =
                        (findViewById<CycleViewPager>(R.id.viewPager)?.adapter as MedalDetailsAdapter?)
                    // The first data builds and configures the pager. Later data, such as the
                    // reload on every onResume, only swaps the list, so the pager setup and its
                    // callbacks are not registered twice.
                    if (achievementDetailsAdapter == null) {
                        initAdapter(achievementDetailsAdapter, it.rate ?: 0, it.taskInfosList ?: mutableListOf())
                    } else {
                        val listItem =
                            MedalDetailsAdapter.getListItem(it.taskInfosList ?: mutableListOf(), it.rate ?: 0)
                        findViewById<CycleViewPager>(R.id.viewPager)?.setCycleViewPagerList(listItem)
                    }
                    // the last task whose medal matches is selected, the first page otherwise
                    val index = it.taskInfosList?.indexOfLast { i -> i?.medalId == medalId }?.coerceAtLeast(0) ?: 0
                    // For tasks with medal ids [5, 7, 5] and medalId 5, the pager jumps to page 2.
                    // With medalId 9, indexOfLast gives -1, which is coerced to page 0. The jump
                    // is not animated.
                    findViewById<CycleViewPager>(R.id.viewPager).setCurrentItem(index, false)
                }
                errorView?.showContent()
            } else {
                errorView?.showEmpty()
            }
        })
        // Read after the observer is registered but before onResume sends the request, so the page
        // lookup sees the right id.
        medalId = intent?.getLongExtra(KEY_MEDAL_ID, 0L) ?: 0L
        initViewLayout()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a task screen reloads the progress; a missing
        // KEY_TASK_TYPE is sent as 0.
        requestMedalList(intent?.getIntExtra(KEY_TASK_TYPE, 0) ?: 0)
    }

    /**
     * On success, the response's rate and task list are copied into a MedalTaskInfoModel and
     * posted; a null response posts null, which the observer shows as empty. The failure lambda
     * shows the error state instead.
     */
    private fun requestMedalList(taskType: Int) {
        dataEngine?.getMedalApiTypeTaskList(medalId, taskType, object :
            NetCallbacks.ResponseListener<MedalApiTypeTaskList.Response> {
            override fun onResponse(response: MedalApiTypeTaskList.Response?) {
                if (response == null) {
                    medalAchievementDetailsViewModel?.seMedalTaskInfo(null)
                } else {
                    val model = MedalTaskInfoModel()
                    model.rate = response.rate
                    model.taskInfosList = response.taskInfosList
                    medalAchievementDetailsViewModel?.seMedalTaskInfo(model)
                }
            }
        }, {
            BackgroundExecutor.getInstance().onMainThreadAndIoThread {
                errorView?.showError()
            }
        })
    }

    /**
     * Works only when no adapter exists yet. It builds the adapter and sets a 10dp page margin, a
     * 25dp reveal width and the page scale. It then links the indicator to the pager and registers
     * the callback that keeps the header views in step with the current page.
     */
    private fun initAdapter(
        achievementDetailsAdapter: MedalDetailsAdapter?,
        rate: Int,
        data: MutableList<MedalTaskInfoOuterClass.MedalTaskInfo>
    ) {
        if (achievementDetailsAdapter == null) {
            val adapter = MedalDetailsAdapter.createAdapter(data, rate)
            findViewById<CycleViewPager>(R.id.viewPager).setLifecycle(lifecycle).setPageMargin(PixelUtils.dip2px(this, 10F))
                .setRevealWidth(PixelUtils.dip2px(this, 25F)).setPageScale(2, 0.95F).setAdapter(adapter)
                .create()
            findViewById<IndicatorView>(R.id.indicator).setup(CycleViewPagerScrollListenerWrapper(findViewById(R.id.viewPager)))
            findViewById<CycleViewPager>(R.id.viewPager).registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Pages are ListViewItem wrappers. Only a MedalTaskInfo payload or a missing
                    // payload is passed on, and a null item leaves the views as they were.
                    val item = (adapter?.getItem(position) as ListViewItem<*>?)?.item
                    if (item == null || item is MedalTaskInfoOuterClass.MedalTaskInfo) {
                        setPageSelectedViewData(item as MedalTaskInfoOuterClass.MedalTaskInfo?)
                    }
                }
            })
            // The indicator item is told whether the layout direction is right-to-left.
            findViewById<IndicatorView>(R.id.indicator).setIndicatorItem(RTLDistanceIndicatorItem(isSupportRTL()))

        }
    }

    private fun initViewLayout() {
        // Runs in onCreate so that errorView exists before the first request result reaches the
        // observer or the failure callback.
        errorView = ErrorView(findViewById(R.id.container), this).apply {
            setContentLayout(findViewById(R.id.contentLayoutView))
        }
        upToolbar = UpToolBar(findViewById(R.id.toolbarView), this)
        resources?.also {
            upToolbar?.setBackgroundColor(it.getColor(R.color.transparent))
        }
    }

    private fun isSupportRTL(): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }

    /**
     * 设置标题，领取时间，任务入口数据
     */
    internal fun setPageSelectedViewData(item: MedalTaskInfoOuterClass.MedalTaskInfo?) {
        item?.also { medalTaskInfo ->
            upToolbar?.setTitle(medalTaskInfo.name)
            // A positive completeTime marks the task as done: the go-to-task area becomes
            // INVISIBLE, so its space is kept, and the formatted completion date is shown. A
            // completeTime of 0 shows the entry and removes the date with GONE.
            if (medalTaskInfo.completeTime > 0) {
                findViewById<LinearLayoutCompat>(R.id.layoutGotoTask).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.reapTimeExpression).apply {
                    visibility = View.VISIBLE
                    text =
                        this@MedalAchievementDetailsActivity.resources.getString(
                            R.string.reap_time_expression,
                            PPI18nUtils.getI18nApi().getYearAbbrMonthDay(medalTaskInfo.completeTime)
                        )
                }
            } else {
                findViewById<LinearLayoutCompat>(R.id.layoutGotoTask).visibility = View.VISIBLE
                findViewById<TextView>(R.id.reapTimeExpression).apply {
                    visibility = View.GONE
                    text = null
                }

                // The listener is replaced on each selection, so it acts on the current page's
                // task. taskType 1 opens SignInActiveInvisibleActivity with enter_from 6; types 2
                // and 3 call PageNavigator.navigate with the same arguments; any other type does
                // nothing.
                findViewById<TextView>(R.id.textGotoView).onBlockClick {
                    when (medalTaskInfo.taskType.toInt()) {
                        1 -> {
                            LinkOpener.openActivity(this,
                                SignInActiveInvisibleActivity::class.java,
                                Bundle().apply {
                                    putInt("enter_from", 6)
                                })
                        }
                        2 -> {
                            PageNavigator.navigate(this, 0, 0)
                        }
                        3 -> {
                            PageNavigator.navigate(this, 0, 0)
                        }

                    }

                }
            }

        }
    }
}
