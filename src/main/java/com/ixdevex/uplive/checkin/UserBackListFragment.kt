/*
 * Shows one type of returning-user rewards in a RecyclerView and lets the user claim each item.
 * onCreate reads the type from the arguments and gets a view model scoped to this fragment.
 * onActivityCreated builds the error view and data engine and observes the view model's live data.
 * Each load or reload goes through requestUserBackList into that live data. The observer then
 * builds or refreshes the adapter, updates the activity time, and switches between content and
 * empty states.
 */
package com.ixdevex.uplive.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.base.helper.recyclerView.RecycleViewItemDecoration
import com.ixdevex.uplive.base.viewpager.lazy.LazyLoadCallback
import com.ixdevex.uplive.checkin.adapter.UserBackListAdapter
import com.ixdevex.uplive.checkin.data.UserBackEngine
import com.ixdevex.uplive.checkin.data.viewmodel.UserBackListViewModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.BackgroundExecutor
import unnamed.ErrorView
import unnamed.LinkOpener
import unnamed.TimeFormatUtils
import unnamed.ToastHelper

class UserBackListFragment : BaseUpFragment(), LazyLoadCallback {

    /**
     * TASK_TYPE[1] selects the gift statistics events. Any other value reports the discount
     * events.
     */
    private var type: Int = SignInMainActivity.TASK_TYPE[1] // default是领取老用户回归礼
    private var dataEngine: UserBackEngine? = null
    private var userBackListViewModel: UserBackListViewModel? = null
    private var fragmentProvider: ViewModelProvider? = null
    /**
     * Stays null until the first non-empty list arrives. Only setActivityTime assigns it.
     */
    var activityTime: String? = null
        private set
    private var errorView: ErrorView? = null

    companion object {
        /**
         * Stores the type under "UserBackType", the key onCreate reads back.
         */
        fun newInstance(type: Int): Fragment {
            val fragment = UserBackListFragment()
            val bundle = Bundle()
            bundle.putInt("UserBackType", type) // 设置type
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Creates the provider once and binds it to this fragment, so repeated calls return the same
     * instance for each class. NewInstanceFactory needs a no-argument constructor.
     */
    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T? {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }
        return fragmentProvider?.get(modelClass)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The error view is built here because the fragment's view already exists at this point.
        errorView = ErrorView(view, context)
        errorView!!.bindContentView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // If the fragment has no context, dataEngine stays null and every later request silently
        // does nothing.
        dataEngine = context?.let { UserBackEngine(it) } // 依赖fragment
        // Bound to viewLifecycleOwner, so no updates arrive after the view is destroyed.
        userBackListViewModel?.mutableLiveData?.observe(viewLifecycleOwner, {
            // A null response, or a null or empty awardConfigList (its size is treated as 0),
            // shows the empty state.
            if (it != null && it.awardConfigList?.size ?: 0 > 0) {
                val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as UserBackListAdapter?
                if (adapter == null) {
                    // The first non-empty response creates the adapter. Later responses only swap
                    // items, so the layout manager and decoration are added once.
                    initAdapter(adapter, it)
                } else {
                    adapter.swapListViewItem(it)
                }
                setActivityTime(it)
                errorView?.showContent()
            } else {
                errorView?.showEmpty()
            }
        })
        // The lambda given to isNotLazyLoad runs onLoad. onLoad is also this fragment's
        // LazyLoadCallback entry point.
        isNotLazyLoad { onLoad() }
    }

    private fun initAdapter(adapter: UserBackListAdapter?, items: UserBackActivityAwardList.Response) {
        // A local copy so that a newly created adapter can be assigned.
        var adapter = adapter
        if (adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
            adapter = UserBackListAdapter.createAdapter(
                context, type, items
            ) { index, operatorType, finishFunc ->
                when (operatorType) {
                    // Operator type 2 opens a link instead of claiming. It then hands control back
                    // to the adapter through finishFunc.
                    2 -> {
                        var bundle = Bundle().apply {
                            putInt("activity_bean_reward_path", 5)
                        }
                        LinkOpener.open(context, "activity_user_back_reward_task", 28, bundle)
                        finishFunc?.run()
                    }
                    else -> { // 领取
                        // The result code decides the statistics status and the toast. On success
                        // the list is requested again instead of calling finishFunc, so the
                        // refreshed response updates the item.
                        dataEngine?.receiveRewardByUserBack(index, type, callBack = {
                            when (it) {
                                ResultResponse.Code.SC_SUCCESS -> {
                                    saveReporterStatistics(index, 1)
                                    context?.let { ctx -> ToastHelper.makeText(ctx, R.string.get_reward_success, 0).show() } // 成功
                                    requestUserBackList() // 重新请求，更新状态
                                }
                                // A repeated claim is counted as a failure.
                                ResultResponse.Code.SC_ACTIVITY_USER_BACK_REWARD_HIS_RECEIVE -> { // 重复领取，error id:780
                                    saveReporterStatistics(index, 0) // 失败0
                                    context?.let { ctx -> ToastHelper.makeText(ctx, R.string.uplive_repeat_participation_error_780, 0).show() } // 重复领取
                                    finishFunc?.run()
                                }
                                else -> {
                                    saveReporterStatistics(index, 0) // 失败0
                                    context?.let { ctx -> ToastHelper.makeText(ctx, R.string.get_reward_failure, 0).show() } // 失败
                                    finishFunc?.run()
                                }
                            }
                        }, errCallback = {
                            BackgroundExecutor.getInstance().post {
                                saveReporterStatistics(index, 0) // 失败0
                                context?.let { ctx -> ToastHelper.makeText(ctx, R.string.get_reward_failure, 0).show() }
                                finishFunc?.run()
                            }
                        })
                    }
                }
            }
            // Items are separated by transparent 16dp gaps.
            val decoration = RecycleViewItemDecoration().apply {
                context?.let { setColorDrawable(ContextCompat.getColor(it, R.color.transparent)) } // 透明间隔
                setDivideMode(0)
                setStrokeWidth(PixelUtils.dip2px(context, 16F))
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
    }

    /**
     * key1 is the item index and key2 is 1 for success or 0 for failure. The event name follows
     * the type, just as in onLoad.
     */
    private fun saveReporterStatistics(index: Int, status: Int) {
        if (type == SignInMainActivity.TASK_TYPE[1]) {
            ClientStatisticsReporter.saveStatistics(
                    ClientStatisticsModel().buildEventId("old_user_callback_gift_item_received")
                            .buildKey1(index) // 第几个
                            .buildKey2(status) // 成功1,失败0
            )
        } else {
            ClientStatisticsReporter.saveStatistics(
                    ClientStatisticsModel().buildEventId("old_user_callback_discount_item_received")
                            .buildKey1(index)
                            .buildKey2(status)
            )
        }
    }

    // 设置活动时间
    private fun setActivityTime(items: UserBackActivityAwardList.Response) {
        // Multiplying by 1000L turns seconds into milliseconds as a Long, so large second counts
        // don't overflow Int.
        val startTime = TimeFormatUtils.getFormatDayTime(items.startTime * 1000L, "MM.dd") // 转为毫秒，格式化到天
        val endTime = TimeFormatUtils.getFormatDayTime(items.endTime * 1000L, "MM.dd")
        this.activityTime = "$startTime - $endTime"
        // Only a SignInMainActivity host is told to refresh its top view. Other hosts never see
        // the new time.
        if (activity is SignInMainActivity) (activity as SignInMainActivity).updateTopView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis default applies only when there are no arguments. A bundle without the key
        // gives 0.
        type = arguments?.getInt("UserBackType") ?: SignInMainActivity.TASK_TYPE[1] // 默认领取回归礼
        // Fetched before the view exists, so the observer in onActivityCreated finds it.
        userBackListViewModel = getFragmentScopeViewModel(UserBackListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signin_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Logs a page-entry event for the current type, then loads the list.
     */
    override fun onLoad() {
        if (type == SignInMainActivity.TASK_TYPE[1]) {
            ClientStatisticsReporter.saveStatistics(
                    ClientStatisticsModel().buildEventId("old_user_callback_into_gift_page")
            )
        } else {
            ClientStatisticsReporter.saveStatistics(
                    ClientStatisticsModel().buildEventId("old_user_callback_into_discount_page")
            )
        }
        requestUserBackList()
    }

    private fun requestUserBackList() {
        // A null success result is posted as null, which the observer shows as empty. A request
        // error shows the error state instead.
        dataEngine?.getUserBackList(type, successBack = {
            if (it != null) {
                userBackListViewModel?.setMutableLiveData(it) // 设置值，通过liveData处理即可
            } else {
                userBackListViewModel?.setMutableLiveData(null)
            }
        }, errCallback = {
            BackgroundExecutor.getInstance().post {
                errorView?.showError()
            }
        })
    }
}
