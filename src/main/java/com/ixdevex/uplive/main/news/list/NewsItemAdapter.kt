/*
 * Feeds news entries to a recycler list, picking a footer or item holder from each entry's
 * itemType and passing an optional viewer uid to item holders.
 */
package com.ixdevex.uplive.main.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager

class NewsItemAdapter(datas: MutableList<NewsModel>?, manager: LiveManager) : RecyclerAdapter<NewsModel>(datas, manager) {

    private var vuid: Long? = null
    private var inflater: LayoutInflater? = null

    init {
        inflater = LayoutInflater.from(manager.getContext())
    }

    /**
     * Holders read vuid only when they are created, so call this before views are built.
     */
    fun setVuid(vuid: Long?) {
        this.vuid = vuid
    }

    override fun getItemCount(): Int {
        // A null list or a list with exactly one entry shows nothing: size 1 gives 0, size 5 gives
        // 5.
        return if (datas == null || datas.size == 1) 0 else datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return datas[position].itemType
    }

    override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<*> {
        // Type 1 is the footer; every other type gets an item holder.
        if (viewType == 1) {
            return NewsFooterHolder(manager, inflater?.inflate(R.layout.fragment_news_list_adatper_footer, parent, false)!!)
        }
        return NewsItemHolder(manager, inflater?.inflate(R.layout.fragment_news_list_adatper_item, parent, false)!!, vuid)
    }
}
