/*
 * Shows a medal picker dialog, styled with BottomDialog, that lays out a user's medals in a
 * three-column grid and reports the tapped medal to a listener. When the view is bound, the
 * fragment creates a data engine and a view model scoped to this fragment, starts observing the
 * view model's medal list, and then requests the list. The response is filtered against the ids
 * given to setMedalIds and posted to the view model. The observer then creates or refreshes the
 * adapter and switches the error view between content and empty. A failed request shows the error
 * state on the main thread.
 */
package com.ixdevex.uplive.medal.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.medal.MedalOtherMainViewModel
import com.ixdevex.uplive.medal.adapter.FollowListAdapter
import com.ixdevex.uplive.medal.data.MedalDataEngine
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass
import com.ixdevex.uplive.proto.activity.MedalApiUserFollowList
import unnamed.BackgroundExecutor
import unnamed.ErrorView
import unnamed.ItemClickListener
import unnamed.MedalSelectListener
import unnamed.ViewHolder

open class MedalEditDialogFragment : BaseDialogFragment() {
    /**
     * Wraps the content layout and switches it between the grid, an empty state and an error
     * state; it is rebuilt on every bind.
     */
    private var errorView: ErrorView? = null
    private var dataEngine: MedalDataEngine? = null

    private var medalOtherMainViewModel: MedalOtherMainViewModel? = null
    private var adapter: FollowListAdapter? = null

    private var fragmentProvider: ViewModelProvider? = null

    /**
     * Ids of medals to hide from the list. The filter reads this when the response arrives, so a
     * null value means nothing is filtered.
     */
    private var medalIds: List<Long>? = null
    private var medalEditDialogListener: MedalSelectListener? = null


    /**
     * Builds the adapter only once per view; later lists go through swapItemsNotify in the
     * observer instead. The click handler reads the item from the adapter at the tapped position,
     * so it follows the current list, and passes it, possibly null, to medalEditDialogListener.
     */
    private fun initAdapter(
        recyclerView: RecyclerView?,
        activityMedalInfoList: List<ActivityMedalInfoOuterClass.ActivityMedalInfo>
    ) {
        if (adapter == null) {
            adapter = FollowListAdapter(
                context,
                FollowListAdapter.SHOW_ITEM_TIME,
                activityMedalInfoList
            ).apply {
                setOnItemClickListener(object : ItemClickListener {
                    override fun onItemClick(v: View?, position: Int) {
                        val mInfo =
                            adapter?.getItem(position) as ActivityMedalInfoOuterClass.ActivityMedalInfo?
                        medalEditDialogListener?.onSelectedMedalItem(mInfo)
                    }
                })
            }
            // Three equal columns, so nine medals fill three rows.
            recyclerView?.layoutManager =
                GridLayoutManager(context, 3)
            recyclerView?.adapter = adapter
        }
    }


    /**
     * Fetches the follow list for uid. A null or empty response posts null to the view model, and
     * the observer turns that into the empty state.
     */
    private fun requestMedalList(uid: Long?) {
        dataEngine?.getMedalApiUserFollowList(uid, object :
            NetCallbacks.ResponseListener<MedalApiUserFollowList.Response> {
            override fun onResponse(response: MedalApiUserFollowList.Response?) {
                if (response != null && response.followsList?.size ?: 0 > 0) {
                    val newFollowsList =
                        ArrayList<ActivityMedalInfoOuterClass.ActivityMedalInfo>(response.followsList)
                    // Drop medals whose ids are already selected
                    loop@ for (index in newFollowsList.size - 1 downTo 0) {
                        for (ids in medalIds ?: emptyList()) {
                            if (newFollowsList[index].medalId == ids) {
                                newFollowsList.removeAt(index)
                                continue@loop
                            }
                        }
                    }

                    medalOtherMainViewModel?.setActivityMedalInfoList(newFollowsList)
                } else {
                    medalOtherMainViewModel?.setActivityMedalInfoList(null)
                }
            }
        }, {
            // The error view is a UI element, so its update is posted to the main thread.
            BackgroundExecutor.getInstance().executeOnMainThread {
                errorView?.showError()
            }
        })

    }

    /**
     * Creates the provider lazily on this fragment, so repeated calls return the same instance
     * while the fragment lives. NewInstanceFactory requires the model class to have a no-argument
     * constructor.
     */
    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T? {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }
        return fragmentProvider?.get(modelClass)
    }

    override fun onBindViewHolder(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        dataEngine = context?.let { MedalDataEngine(it) }
        medalOtherMainViewModel = getFragmentScopeViewModel(MedalOtherMainViewModel::class.java)

        val closeView =
            holder?.getView(R.id.imageView) as ImageView?
        closeView?.onBlockClick {
            dismiss()
        }
        val recyclerView =
            holder?.getView(com.aig.ludoup.R.id.recyclerView) as RecyclerView?
        val contentLayout =
            holder?.getView(com.aig.ludoup.R.id.contentLayout)
        errorView = ErrorView(contentLayout, context)
        errorView?.setContentView(recyclerView)

        // Registered before the request starts so the first posted list is not missed. A null or
        // empty list shows the empty state instead of the grid.
        medalOtherMainViewModel?.getActivityMedalInfoList()?.removeObservers(this)
        medalOtherMainViewModel?.getActivityMedalInfoList()?.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                if (adapter == null) {
                    recyclerView?.let { it1 -> initAdapter(it1, it) }
                } else {
                    adapter?.swapItemsNotify(it)
                }
                errorView?.showContent()
            } else {
                errorView?.showEmpty()
            }
        })
        // Falls back to 0 when the key is absent. uid is null only when the fragment has no
        // arguments at all.
        val uid = arguments?.getLong(KEY_UID, 0)
        requestMedalList(uid)
    }

    /**
     * Drops the adapter so that a re-created view builds a fresh one attached to its new
     * RecyclerView.
     */
    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun setDialogStyle(): Boolean {
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_medal_edit_view
    }

    /**
     * Has to be set before the response arrives to take part in the filtering.
     */
    fun setMedalIds(medalIds: List<Long>?) {
        this.medalIds = medalIds

    }

    fun setOnMedalEditDialogListener(medalEditDialogListener: MedalSelectListener) {
        this.medalEditDialogListener = medalEditDialogListener
    }

    companion object {
        const val KEY_UID = "KEY_UID"
        /**
         * Stores uid in the arguments bundle so it survives fragment re-creation; onBindViewHolder
         * reads it back under KEY_UID.
         */
        fun newInstance(uid: Long): MedalEditDialogFragment {
            val fragment = MedalEditDialogFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_UID, uid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
