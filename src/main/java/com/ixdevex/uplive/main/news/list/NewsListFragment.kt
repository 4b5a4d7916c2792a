/*
 * Builds the news feed screen through a NewsFeedDelegate and, when launched with a story, jumps
 * straight to its detail page. onCreateView must run first, because it assigns manager, which
 * refresh and openNewsDetail both use. A story arrives either as a parcelable "news" extra or as
 * JSON parsed from the intent.
 */
package com.ixdevex.uplive.main.news.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.main.news.detail.NewsDetailActivity
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.webview.WebViewModel
import unnamed.Navigator
import unnamed.NetworkUtils
import unnamed.NewsFeedDelegate

class NewsListFragment : BaseUpFragment() {

    companion object {
        fun newInstance(): NewsListFragment {
            return NewsListFragment()
        }
    }

    /**
     * 刷新新闻列表数据
     *
     * @param needRefresh 是否刷新
     */
    fun refresh(needRefresh: Boolean) {
        // Does nothing until onCreateView has set manager.
        val manager = manager ?: return
        // Assumes the delegate's DC is a NewsListDC; any other type throws here.
        val dc = manager.getDC() as NewsListDC
        dc.refreshData(needRefresh)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getLong yields 0 when the extra is absent.
        val uid = activity?.intent?.extras?.getLong("vuid")
        val entry = activity?.intent?.extras?.getString("entry")
        // only a positive vuid is handed on
        manager = NewsFeedDelegate(this, inflater, container, if ((uid ?: 0L) > 0L) uid else null, entry)
        val newsStory = activity?.intent?.extras?.getParcelable<NewsModel>("news")
        if (newsStory != null) {
            openNewsDetail(newsStory)
        } else {
            val intent = activity?.intent
            // Only tried when no parcelable story was passed.
            val data = intent?.let { NetworkUtils.parseIntentJson(it) }
            if (data != null) {
                // If any field fails to read, the whole story is dropped: the exception is printed
                // and no detail screen opens.
                try {
                    val newsModel = NewsModel()
                    newsModel.title = data.get("title").asString
                    newsModel.nid = data.get("nid").asString
                    newsModel.vuid = data.get("vuid").asLong
                    newsModel.label = data.get("label").asString
                    newsModel.h5url = data.get("h5url").asString
                    openNewsDetail(newsModel)
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The list view is returned even when a detail screen was launched.
        return manager.getDC().getRootView()
    }

    fun openNewsDetail(news: NewsModel) {
        val context = manager.getContext()
        val bundle = Bundle()
        // Same "news" key that NewsDetailActivity.createFragment reads back.
        bundle.putParcelable("news", news)
        val webViewModel = WebViewModel().apply {
            url = news.h5url
            // The title is the news_up format filled with the English app name.
            title = String.format(manager.getString(R.string.news_up), manager.getString(R.string.app_name_en))
        }
        bundle.putParcelable("webView", webViewModel)
        Navigator.startActivity(context, NewsDetailActivity::class.java, bundle)
    }
}
