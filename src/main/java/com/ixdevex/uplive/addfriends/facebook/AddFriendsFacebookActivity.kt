package com.ixdevex.uplive.addfriends.facebook

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.addfriends.base.ThirdFriendsPresenter
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.model.db.ContactsItem
import unnamed.AddFriendsItem
import unnamed.FriendsPage
import unnamed.LiveManager

/**
 * The Facebook friends list, opened from the add-friends page (request 100). FbFriendsPresenter
 * syncs the user's Facebook friends with the server and pages the answer: friends who are already
 * here, the others, titles and an invite card (a tap shares the invite text). Facebook's own friend
 * list comes from its SDK, which this build has only as a stand-in, so the list it gives is empty.
 * Leaving answers 101, so the add-friends page rereads its Facebook setting.
 */
class AddFriendsFacebookActivity : BaseUpActivity(), ThirdFriendsPresenter.LoadListener {
    private lateinit var manager: LiveManager
    private lateinit var presenter: FbFriendsPresenter
    private val items = ArrayList<AddFriendsItem>()
    private var stateView: TextView? = null
    private var noMore = false

    private val adapter = object : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = (convertView as? TextView) ?: layoutInflater.inflate(R.layout.add_friends_facebook_item, parent, false) as TextView
            val item = items[position]
            row.text = when (item.itemType) {
                AddFriendsItem.typeTitle() -> item.title
                AddFriendsItem.typeInvite() -> item.title + "\n" + (if (item.descRes != 0) getString(item.descRes) else "")
                else -> item.userInfo?.userName ?: item.thirdUserInfo?.username ?: ""
            }
            return row
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_friends_facebook)
        setResult(101)
        val root = findViewById<View>(R.id.llFbFriends)
        UpToolBar(root, this).setTitle(R.string.add_friends)
        stateView = findViewById(R.id.tvFbFriendsState)
        manager = object : LiveManager(this) {}
        presenter = FbFriendsPresenter(manager)
        presenter.loadListener = this
        presenter.fbFriendList = ArrayList<ContactsItem>()
        presenter.fbFriendMap = HashMap()
        val listView = findViewById<ListView>(R.id.lvFbFriends)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> presenter.onItemClicked(items[position]) }
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (!noMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    noMore = true
                    presenter.loadMore()
                }
            }
        })
        stateView?.setText(R.string.loading)
        presenter.refresh()
    }

    override fun onLoadState(state: Int) {
        noMore = true
        stateView?.visibility = View.VISIBLE
        if (state == ThirdFriendsPresenter.stateError()) {
            stateView?.setText(R.string.net_error)
        } else {
            stateView?.visibility = View.GONE
        }
    }

    override fun onLoadResult(state: Int, page: FriendsPage) {
        stateView?.visibility = View.GONE
        // A page came: the list's end may ask for the next one (the presenter answers no-more).
        noMore = false
        if (page.pageIndex == 0) {
            items.clear()
        }
        page.items?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }
}
