package com.ixdevex.uplive.main.news.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.main.news.detail.NewsDetailActivity
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.webview.WebViewModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager
import unnamed.Navigator

/**
 * A news row: its label and title; a tap opens the article (NewsDetailActivity with the news and
 * its page). In one user's news list (vuid set) the rows are that user's, so the label is left out.
 */
class NewsItemHolder(manager: LiveManager, itemView: View, private val vuid: Long?) : RecyclerHolder<NewsModel>(manager, itemView) {

    private val labelText = TextView(itemView.context)
    private val titleText = TextView(itemView.context)

    init {
        val row = itemView as ViewGroup
        if (row is LinearLayout) row.orientation = LinearLayout.VERTICAL
        row.addView(labelText)
        row.addView(titleText)
        itemView.setOnClickListener { data?.let { open(it) } }
    }

    override fun setDatas(data: NewsModel) {
        super.setDatas(data)
        labelText.text = data.label
        labelText.visibility = if (vuid == null && !data.label.isNullOrEmpty()) View.VISIBLE else View.GONE
        titleText.text = data.title
    }

    private fun open(news: NewsModel) {
        val bundle = Bundle()
        bundle.putParcelable("news", news)
        bundle.putParcelable("webView", WebViewModel().apply {
            url = news.h5url
            title = String.format(manager.getString(R.string.news_up), manager.getString(R.string.app_name_en))
        })
        Navigator.startActivity(manager.getContext(), NewsDetailActivity::class.java, bundle)
    }
}
