/*
 * Binds a live list row whose switcher rotates news headlines. The switcher view is looked up once
 * at construction, and each bind hands it the row's news list, its display timing and a click
 * listener. Adapter state callbacks start and stop its auto-scroll. Tapping a single headline
 * opens NewsListActivity with that item, while tapping the row opens it with no extras.
 */
package com.ixdevex.uplive.main.hot

import android.os.Bundle
import android.view.View
import com.aig.ludoup.R
import com.ixdevex.uplive.main.news.list.NewsListActivity
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.AutoTextSwither
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ActivityLauncher
import unnamed.LiveManager
import unnamed.Navigator

class LiveNewsHolder(manager: LiveManager, itemView: View) : RecyclerHolder<LiveListModel>(manager, itemView), View.OnClickListener, RecyclerAdapter.OnStateUpdateListener {
    private var textSwitcher: AutoTextSwither? = null
    /**
     * When news is null nothing is reset, so a recycled holder keeps whatever list and listener
     * the switcher was last given.
     */
    override fun setDatas(data: LiveListModel) {
        if (data.news != null) {
            if (null != textSwitcher) {
                textSwitcher!!.textList = data.news
            }
            if (null != textSwitcher) {
                textSwitcher!!.setTextStillTime()
            }
            if (null != textSwitcher) {
                // The listener captures this bind's data, so position indexes the same list just
                // assigned; the chosen item travels as a parcelable under the key news.
                textSwitcher!!.setOnItemClickListener(object : AutoTextSwither.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val bundle = Bundle()
                        bundle.putParcelable("news", data.news[position])
                        Navigator.startActivity(manager!!.context, NewsListActivity::class.java, bundle)
                    }
                })
            }
        }
    }

    override fun initView(itemView: View) {
        super.initView(itemView)
        textSwitcher = itemView.findViewById<View>(R.id.mTextSwitcher) as AutoTextSwither?
        itemView.setOnClickListener(this)
    }

    /**
     * A whole-row click opens the list with no bundle, unlike a headline click.
     */
    override fun onClick(v: View) {
        ActivityLauncher.launch(manager!!.context, NewsListActivity::class.java)
    }

    /**
     * Paired with onStop below, so auto-scroll runs only between the adapter's resume and stop
     * notifications.
     */
    override fun onResume() {
        if (textSwitcher != null) {
            textSwitcher!!.startAutoScroll()
        }
    }

    override fun onStop() {
        if (textSwitcher != null) {
            textSwitcher!!.stopAutoScroll()
        }
    }

    /**
     * This block sits after the textSwitcher declaration, so its null initializer runs first and
     * does not wipe the view found by initView.
     */
    init {
        initView(itemView)
    }
}
