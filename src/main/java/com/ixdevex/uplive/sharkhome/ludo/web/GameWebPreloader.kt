/*
 * Finds the cache container view in the manager's context and hands it to a web view holder to
 * preload a game page, but only when the user preference enables preloading; otherwise it just
 * logs that preloading was skipped.
 */
package com.ixdevex.uplive.sharkhome.ludo.web

import android.view.View
import unnamed.WebViewHolder

class GameWebPreloader(manager: unnamed.LiveManager) {

    /**
     * Lazy, so the holder is built only when a cache view is actually found, and it reads the
     * manager property at that moment.
     */
    private val gameHolder: WebViewHolder by lazy {
        WebViewHolder(this.manager)
    }

    var manager: unnamed.LiveManager = manager
    fun preloadWebView() {
        unnamed.Logger.d("WebViewStartTime", "------------------------------------------启动----------------------------------------------")
        if (unnamed.UserPreferences.isPreloadWebViewEnabled()) {
            unnamed.Logger.d("WebViewStartTime", "预先加载webvie")
            unnamed.StartTimeLogger.logStart("优化开始")
            // If the layout has no view with this id, the lookup yields null and nothing is
            // initialized.
            val cacheWebView = manager.context.findViewById<View>(com.aig.ludoup.R.id.llCacheView)
            cacheWebView?.let {
                gameHolder.initViews(it)
            }
        } else {
            unnamed.Logger.d("WebViewStartTime", "没有预先加载webview")

        }

    }
}
