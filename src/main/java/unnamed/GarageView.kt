/*
 * Shows a user's garage list in a two-column grid with pull-to-refresh. initView builds the
 * toolbar, the empty-state helper and an adapter over the garageInfos list, then sends message 102
 * to the LiveManager to load data. updateGarageList is then given the response and refills that
 * same list in place. setRefreshing and the refresh listener share refreshLayout, and each pull
 * re-sends the same message. The views and the list are only assigned in initView, so until it
 * runs the other methods' safe calls do nothing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.profile.ferrari.FerrariAdapter
import com.ixdevex.uplive.proto.MallUserMountGarageList
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentGridLayoutManager

import java.util.ArrayList

class GarageView(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?)
    : PageDisplayController(manager, inflater, container) {

    /**
     * Kotlin runs init blocks and property initializers in source order, so this inflation happens
     * before the fields below are initialized.
     */
    init {
        inflateView(R.layout.common_list_refresh, inflater, container)
    }

    private var refreshLayout: VSwipRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyHelper: EmptyViewHelper? = null

    private var adapter: FerrariAdapter? = null
    private var garageInfos: MutableList<MallUserMountGarageList.UserGarageInfo>? = null

    private var refreshing = false

    override fun initView()
    {
        // uid falls back to 0 when the intent lacks the extra; the own-profile title is chosen
        // only when uid equals the signed-in user's id.
        val uid = manager.context.intent.getLongExtra("uid", 0)

        val uptoolbar = UpToolBar(rootView, manager.getContext())
        uptoolbar.setTitle(if (UserSession.getUserId() == uid) R.string.profile_ferrari else R.string.profile_ferrari_title)
        activity.findViewById<View>(R.id.layoutToolBar)?.visibility = View.VISIBLE

        emptyHelper = EmptyViewHelper(rootView, manager)

        // Views are found through the activity, not through rootView.
        refreshLayout = activity.findViewById(R.id.swipeRefreshLayout)
        refreshLayout?.setColorSchemeColors(getColor(R.color.colorPrimary))

        recyclerView = activity.findViewById(R.id.recyclerCommon)
        val margin = manager.getDimenForPixSize(R.dimen.thirteen_dp)
        // Half the margin goes on each side, for example a 26-pixel margin gives 13 pixels left
        // and right, so the two columns keep an even gutter.
        recyclerView?.setPadding(margin / 2, 0, margin / 2, 0)

        // This list instance is shared with the adapter, and updateGarageList mutates it rather
        // than replacing it, so notifyDataSetChanged shows the new items.
        garageInfos = ArrayList()
        recyclerView?.layoutManager = WrapContentGridLayoutManager(manager.getContext(), 2)

        val adapter1 = FerrariAdapter(garageInfos, manager, false)
        adapter = adapter1
        recyclerView?.adapter = adapter1

        // The same message, 102, drives both the first load and every pull-to-refresh.
        bindRefreshListener(102)
        manager.sendEmptyMessage(102)
    }

    /**
     * Replaces the whole list. A null response or one with zero entries clears the list and shows
     * the empty view instead.
     */
    fun updateGarageList(response: MallUserMountGarageList.Response?) {
        if (null != response && response.garageInfosCount != 0) {
            garageInfos?.clear()
            garageInfos?.addAll(response.garageInfosList)
            adapter?.notifyDataSetChanged()
            emptyHelper?.showContent()
        } else {
            garageInfos?.clear()
            adapter?.notifyDataSetChanged()
            emptyHelper?.showEmpty()
        }
    }

    /**
     * The flag is stored at once, while the spinner change is posted to the view's message queue
     * and runs on the UI thread.
     */
    fun setRefreshing(refresh: Boolean) {
        this.refreshing = refresh
        refreshLayout?.post(Runnable {
            refreshLayout?.setRefreshing(refresh)
        })
    }

    /**
     * Each accepted pull shows the spinner and sends message to the manager.
     */
    fun bindRefreshListener(message: Int) {
        refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // only reload while the pull gesture is still showing the spinner
                if (refreshLayout?.isRefreshing == true) {
                    setRefreshing(true)
                    manager.sendEmptyMessage(message)
                }
            }
        })
    }
}
