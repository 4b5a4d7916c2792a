/*
 * Shows a pull-to-refresh list of countries, each row with a flag image and a name, and opens a
 * live list for the country that is tapped. initViews sets up the toolbar, list, empty view and
 * swipe listener, then sends message 102 to the manager. Data comes back through
 * updateCountryList, which refills the list the adapter already holds. handleEmpty picks the empty
 * or network-error state, and refresh drives the spinner.
 */
package com.ixdevex.uplive.main.countrylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aig.ludoup.R
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity
import com.ixdevex.uplive.proto.FeedLatestCountryList
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager
import com.facebook.drawee.view.SimpleDraweeView

import unnamed.EmptyViewHelper
import unnamed.LiveManager
import unnamed.Navigator

class CountryListDC(manager: LiveManager, inflater: LayoutInflater, group: ViewGroup?) : PageDisplayController(manager, inflater, group) {

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: VSwipRefreshLayout? = null
    private var adapter: CountryListAdapter? = null
    private var countryList: MutableList<FeedLatestCountryList.CountryICon>? = null
    private var emptyView: EmptyViewHelper? = null

    private var refreshing = false

    init {
        // Inflates the shared list-with-refresh layout as soon as the controller is built.
        inflateView(R.layout.common_list_refresh, inflater, group)
    }

    override fun initViews() {
        UpToolBar(rootView, manager.context).apply {
            setTitle(R.string.discover_country_title)
        }

        activity.findViewById<View>(R.id.layoutToolBar).visibility = View.VISIBLE

        recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerCommon)
        refreshLayout = activity.findViewById<VSwipRefreshLayout>(R.id.swipeRefreshLayout)
        refreshLayout?.setColorSchemeColors(getColor(R.color.colorPrimary))

        // The adapter gets this same list object, so updateCountryList changes it in place rather
        // than replacing it, and the adapter keeps seeing the current rows.
        countryList = mutableListOf()
        adapter = CountryListAdapter(countryList)

        recyclerView?.layoutManager = WrapContentLinearLayoutManager(manager.context)
        recyclerView?.adapter = adapter

        emptyView = EmptyViewHelper(rootView, manager).apply { setEmptyText(R.string.discover_country_empty) }

        refreshLayout?.setOnRefreshListener {
            // Acts only while the layout reports a refresh in progress: it keeps the spinner on
            // and sends message 102 again.
            if (refreshLayout?.isRefreshing == true) {
                refresh(true)
                manager.sendEmptyMessage(102)
            }
        }

        // First data request, sent once the views are wired up.
        manager.sendEmptyMessage(102)
    }

    // Shows the empty or network-error state when there is nothing to list; returns whether the list has items.
    fun handleEmpty(isNetError: Boolean): Boolean {
        // A null list counts as size 0, so it takes the empty path too.
        if (countryList?.size?:0 == 0) {
            if (isNetError) {
                emptyView?.showNetError()
            } else {
                emptyView?.showEmpty()
            }
            return false
        }
        return true
    }

    fun updateCountryList(list: MutableList<FeedLatestCountryList.CountryICon>?) {
        // A null list clears every row and leaves zero items, since it is swapped for an empty
        // list before addAll.
        emptyView?.hide()
        countryList?.clear()
        countryList?.addAll(list ?: mutableListOf())
        adapter?.notifyDataSetChanged()
    }

    inner class CountryListAdapter(list: MutableList<FeedLatestCountryList.CountryICon>?) : RecyclerAdapter<FeedLatestCountryList.CountryICon>(list, manager) {

        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<*> {
            return CountryListHolder(LayoutInflater.from(manager.context).inflate(R.layout.item_discover_country, parent, false))
        }
    }

    inner class CountryListHolder(view: View?) : RecyclerHolder<FeedLatestCountryList.CountryICon>(manager, view), View.OnClickListener {

        private var ivFlag: SimpleDraweeView? = null
        private var txtCountryName: TextView? = null

        init {
            initView(view)
        }

        /**
         * Reads back the name that setDatas stored in the tag, or returns "" if no row has been
         * bound yet.
         */
        fun getCountryName(): String = if (txtCountryName?.tag != null) txtCountryName?.tag as String else ""

        override fun setDatas(data: FeedLatestCountryList.CountryICon) {
            // Stores the item on the row view so onClick can get it back from v.tag.
            itemView.tag = data
            ivFlag?.setImageURI(data?.iconUrl)
            txtCountryName?.text = data?.countryName
            // The tag keeps the name as a plain String, so getCountryName can cast it.
            txtCountryName?.tag = txtCountryName?.text?.toString()
        }

        override fun initView(view: View?) {
            ivFlag = view?.findViewById<SimpleDraweeView>(R.id.ivFlag)
            txtCountryName = view?.findViewById<TextView>(R.id.txtCountryName)
            view?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val temp = v?.tag

            // Clicks on views whose tag is not a country item are ignored.
            if (temp is FeedLatestCountryList.CountryICon) {
                // The model carries the country code as key and the shown name as value, and is
                // passed under the "language" extra.
                val model = LanguageLabelModel()
                model.setKey(temp.countryCode)
                model.setValue(getCountryName())
                model.setLabelType(LanguageLabelModel.LabelType.COUNTRY)
                Navigator.startActivity(manager.context, HotCountryLiveListActivity::class.java, "language", model)
            }
        }
    }

    fun refresh(refreshing: Boolean) {
        this.refreshing = refreshing
        // Posting queues the spinner change on the layout's UI thread, so it runs after the
        // current work finishes.
        refreshLayout?.post {
            refreshLayout?.setRefreshing(refreshing)
        }
    }
}
