/*
 * Live-room holder that inflates a WebView, adds it to the root view and wraps it in a WebHelper,
 * with a transparent background. On detach it releases ConfigManager's instance and destroys the
 * helper.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.aig.ludoup.R
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.sharkhome.ludo.web.WebHelper

class WebViewHolder(manager: LiveManager) : BaseLiveHolder(manager) {
    private var webView: WebView? = null
    private var webHelper: WebHelper? = null

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        try {
            val layoutInflater = LayoutInflater.from(manager.context)
            webView = layoutInflater.inflate(R.layout.cache_web_view, null) as WebView
        } catch (e: Exception) {
            Logger.error(e)
            // On failure no view is added and no WebHelper is created, so onDetach finds webHelper
            // null.
            return
        }

        (rootView as? ViewGroup)?.addView(webView)

        webView?.let {
            val context = manager.context
            webHelper = WebHelper(this, context, it).apply {
                mainDC.setUp()
            }
        }

        // transparent background for the web view
        webView?.setBackgroundColor(0)

        webView?.let {
            val bg = it.background
            // Alpha 0 hides any background drawable left on the view as well.
            bg?.alpha = 0
        }
    }

    override fun onDetach() {
        super.onDetach()

        ConfigManager.instance.release()
        webHelper?.onDestroy()
    }
}
