package com.ixdevex.uplive.sharkhome.ludo.web

import android.content.Context
import android.webkit.WebView
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import java.io.File

/**
 * Warms up the game page in a cached web view (WebViewHolder): mainDC.setUp() turns on what the
 * game needs and loads the local game package when it is there.
 */
class WebHelper(private val holder: BaseLiveHolder, private val context: Context, private val webView: WebView) {
    val mainDC = Page()

    inner class Page {
        fun setUp() {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            val index = File(context.cacheDir, "game/ludo_webgame/index.html")
            if (index.exists()) webView.loadUrl("file://" + index.absolutePath)
        }
    }

    fun onDestroy() {
        webView.stopLoading()
        webView.destroy()
    }
}
