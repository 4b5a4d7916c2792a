package com.ixdevex.uplive.main.news.detail

import android.os.Bundle
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.webview.ComWebViewFragment

/**
 * The news article page of NewsDetailActivity: the common web page of the "webView" model its
 * opener passes (the news's h5 url); the news and whether it opened as a story are its arguments.
 */
class NewsDetailFragment : ComWebViewFragment() {

    companion object {
        fun newInstance(news: NewsModel?, story: Boolean): NewsDetailFragment {
            return NewsDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("news", news)
                    putBoolean("story", story)
                }
            }
        }
    }
}
