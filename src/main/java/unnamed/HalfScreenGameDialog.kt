/*
 * Hosts an H5 game in a half-screen web view. On initViews or reloadGame it asks GameEnterManager
 * for the game's package. On success, inside manager.post, it builds the local file URL with query
 * flags, stores it in pageUrl and loads it through a title-less WebViewModel. Failures are only
 * logged, leaving the web view as it was.
 */
package unnamed

import com.ixdevex.uplive.utils.ListUtils

import android.view.LayoutInflater
import android.webkit.WebView
import com.aig.ludoup.R
import com.ixdevex.game.download.config.GameDownloadConfig
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.webview.H5WebViewHelper
import com.ixdevex.uplive.webview.WebViewModel
import com.growingio.android.sdk.autoburry.VdsAgent

class HalfScreenGameDialog(manager: LiveManager, inflater: LayoutInflater, halfWebView: WebView) : H5WebViewHelper(
        manager,
        inflater, halfWebView
) {
    private val TAG = "HalfScreenGameDC"
    var halfWebView: WebView = halfWebView

    private fun downloadGame() {
        GameEnterManager.instance.requestGameSource(manager.context, GameDownloadConfig.instance.gameId(), object : GameEnterManager.GameLoadCallback {
            override fun onFailure() {
                Logger.d("GameEnter", "onFailure")
            }

            override fun onSuccess(gameUrl: String) {
                manager.post {
                    Logger.d("GameEnter", "onSuccess.url=$gameUrl")
                    loadLocalGame(gameUrl)
                    val viewModel = WebViewModel()
                    // pageUrl has just been set by loadLocalGame above, so the order of these two
                    // calls matters.
                    viewModel.url = ListUtils.resolveUrl(manager.context, pageUrl, viewModel)
                    viewModel.setShowTitle(false)
                    setWebViewModel(viewModel)
                    Logger.d(TAG, "load url  = " + pageUrl)
                    loadUrl(viewModel.url)
                }
            }
        })
    }

    override fun loadLocalGame(gameUrl: String) {
        var url = "file://${manager.context.cacheDir}$gameUrl/index.html"
        Logger.d("GameConstantDownload", "The local path to load the game : $url")
        url += "?gameMode=1&appv=1.7.1&os=1&env=${if (BuildVariant.isTestEnv()) 1 else 2}"
        pageUrl = url
    }

    fun reloadGame() {
        downloadGame()
    }

    override fun initViews() {
        super.initViews()
        Logger.d(TAG, "initViews")
        downloadGame()
    }


    override fun clearWebView() {
        // The page is blanked both directly and through VdsAgent's loadUrl.
        halfWebView.loadUrl("about:blank")
        VdsAgent.loadUrl(halfWebView, "about:blank")
    }

    override fun getLayoutId(): Int {
        Logger.d(TAG, "getLayoutId")
        return R.layout.activity_half_screen_game
    }
}
