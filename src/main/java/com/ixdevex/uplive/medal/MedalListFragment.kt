/*
 * Shows a two-column grid of medals for the single medal type passed in the fragment arguments.
 * onCreate reads that type and obtains a fragment-scoped MedalListViewModel. onActivityCreated
 * then builds the error view and data engine, observes the view model's list, and starts a load.
 * requestMedalList shows the loading view, asks MedalDataEngine for the medal wall and posts the
 * result into the view model. The observer then shows the empty state, or creates or refreshes the
 * adapter and hides the loading view.
 */
package com.ixdevex.uplive.medal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.helper.recyclerView.RecycleViewItemDecoration
import com.ixdevex.uplive.base.viewpager.lazy.LazyLoadCallback
import com.ixdevex.uplive.medal.MedalMainActivity.Companion.MEDAL_TYPE
import com.ixdevex.uplive.medal.adapter.MedalListAdapter
import com.ixdevex.uplive.medal.data.MedalDataEngine
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass.ActivityMedalInfo
import com.ixdevex.uplive.proto.activity.MedalApiWall
import com.ixdevex.uplive.utils.PixelUtils

import kotlinx.android.synthetic.main.fragment_medal_list.*

import unnamed.BackgroundExecutor
import unnamed.ErrorView

open class MedalListFragment : BaseUpFragment(), LazyLoadCallback {

    private var errorView: ErrorView? = null
    /**
     * Holds the first medal type only until onCreate replaces it with the value from the
     * arguments.
     */
    private var medalType: Int? = MEDAL_TYPE[0]
    private var dataEngine: MedalDataEngine? = null
    private var medalListViewModel: MedalListViewModel? = null
    /**
     * Cached on first use, so every view model requested by this fragment comes from the same
     * fragment-scoped store.
     */
    private var fragmentProvider: ViewModelProvider? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        errorView = ErrorView(view, context)
        errorView?.attachTo(recyclerView)
        // Stays null when there is no context; requestMedalList then shows the loading view but
        // makes no request.
        dataEngine = context?.let { MedalDataEngine(it) }
        // Null and empty lists both lead to the empty state. The first non-empty list builds the
        // adapter, and later lists swap their items into it. The loading view is hidden in every
        // case.
        medalListViewModel?.medalInfoList?.observe(viewLifecycleOwner, Observer<List<ActivityMedalInfo>?> {list ->
            //刷新数据
            if (list == null || list.isEmpty()) {
                errorView?.showEmpty()
            } else {
                // The adapter is null only until the first non-empty list arrives.
                var adapter = recyclerView.adapter as MedalListAdapter?
                if (adapter == null) {
                    medalType?.let { initAdapter(adapter, it, list) }
                } else {
                    medalType?.let { adapter.swapListViewItem(list, it) }
                }

                errorView?.showContent()
            }
            loading(false)

        })
        // The list is requested here only if isNotLazyLoad runs the block; otherwise loading waits
        // for onLoad through LazyLoadCallback.
        isNotLazyLoad { onLoad() }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = this.arguments
        // Bundle.getInt returns 0 for a missing key, so the elvis fallback to the first type
        // applies only when there are no arguments at all.
        medalType = data?.getInt("medalType") ?: MEDAL_TYPE[0]
        // This must be set before onActivityCreated subscribes to medalInfoList, or the observer
        // is never registered.
        medalListViewModel = getFragmentScopeViewModel(MedalListViewModel::class.java)
    }

    /**
     * The early return keeps the layout manager, click listener and item decoration from being
     * added more than once.
     */
    private fun initAdapter(adapter: MedalListAdapter?, medalType: Int, list: List<ActivityMedalInfo>) {
        if (adapter != null) {
            return
        }
        //没初始化
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        val adapter = MedalListAdapter.createAdapter(context, list, medalType)
        //监听每个item的点击事件
        adapter.setOnItemClickListener { _, position ->
            val item = adapter.getItem(position) as ListViewItem?
            val medalInfo = item?.item as? ActivityMedalInfo ?: return@setOnItemClickListener
            // A medal of the first type opens the achievement details with its task type; any
            // other type opens the activities details with the medal id alone.
            if (medalType == MEDAL_TYPE[0]) {
                context?.let { MedalAchievementDetailsActivity.startActivity(it, medalInfo.medalId, medalInfo.taskType.toInt()) }
            } else {
                context?.let { MedalActivitesDetailsActivity.startActivity(it, medalInfo.medalId) }
            }
        }
        // Puts transparent spacing between cells, 8dp converted to pixels.
        val decoration = RecycleViewItemDecoration()
        context?.let { decoration.setColorDrawable(ContextCompat.getColor(it, R.color.transparent)) }
        decoration.setDivideMode(3)
        decoration.setStrokeWidth(PixelUtils.dip2px(context, 8f))
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = adapter

    }

    /**
     * 初始化容器
     * @return View?
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_medal_list, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 懒加载 */
    override fun onLoad() {
        medalType?.let { requestMedalList(it) }
    }

    /**
     * NewInstanceFactory builds the model through its no-argument constructor; because the scope
     * is this fragment, each tab keeps its own list.
     */
    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T? {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }
        return fragmentProvider?.get(modelClass)
    }

    private fun requestMedalList(medalType: Int) {
        loading(true)
        dataEngine?.getMedalApiWall(medalType,
                object : NetCallbacks.ResponseListener<MedalApiWall.Response> {
                    override fun onResponse(response: MedalApiWall.Response?) {
                        // A null response posts a null list, which the observer shows as the empty
                        // state.
                        if (response != null) {
                            medalListViewModel?.setMedalInfoList(response.medalInfosList)
                        } else {
                            medalListViewModel?.setMedalInfoList(null)
                        }

                    }
                },
                { _ ->
                    BackgroundExecutor.getInstance().execute(Runnable {
                        errorView?.showError()
                        loading(false)
                    })
                })

    }



    companion object {
        fun newInstance(medalType: Int): Fragment {
            val fragment = MedalListFragment()
            val bundle = Bundle()
            // The key must match the one read in onCreate.
            bundle.putInt("medalType", medalType)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun loading(show: Boolean) {
        val viewVis = if (show) View.VISIBLE else View.GONE
        // Safe-call, so nothing happens when the layout holds no loadingView.
        loadingView?.visibility = viewVis
    }


}
