/*
 * Hosts an H5 game inside a half-screen WebView. initViews and startGame both call downloadGame,
 * which tells the manager whether the mode is known, asks GameEnterManager for the game source,
 * and loads the result on the main thread through manager.post. A failed fetch blanks the WebView.
 * callJsMethod also posts its JavaScript calls through the manager, so they run on the main
 * thread.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.WebView
import com.aig.ludoup.R
import com.ixdevex.game.download.GameDownloadConfig
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.webview.H5WebViewHelper
import com.ixdevex.uplive.webview.WebViewModel

class HalfScreenGame(manager: LiveManager, inflater: LayoutInflater, halfWebView: WebView, liveRoomGameMode: GameMode) : H5WebViewHelper(manager, inflater, halfWebView) {
    private val logTag = "HalfScreenGameDC"
    /**
     * downloadGame's failure path and clearWebView use this field, so replacing it redirects both.
     */
    var webView: WebView = halfWebView
    var liveRoomGameMode: GameMode = liveRoomGameMode


    //下载游戏
    private fun downloadGame(liveRoomGameMode: GameMode) {
        // Modes that are not room modes stop here, before any message is sent.
        if (!GameMode.GameModeRegistry.isRoomMode(liveRoomGameMode)) {
            Logger.d("HalfScreenGame", "now mode not game mode")
            return
        }
        //通知版本过低状态
        val message = manager.obtainMessage(10005)
        // obj is true for a known mode. The message is sent even for UnknownMode, which then
        // returns below without fetching.
        message.obj = liveRoomGameMode != GameMode.UnknownMode
        message.arg1 = GameMode.UnknownMode.unknownType
        manager.sendMessage(message)

        if (liveRoomGameMode == GameMode.UnknownMode) {
            return
        }
        val gameSource = GameDownloadConfig.getGameId(liveRoomGameMode) //游戏对象
        GameEnterManager.instance.requestGameSource(manager.context, gameSource, object : GameEnterManager.GameLoadCallback {
            // Loads the local game page first, then builds a WebViewModel from pageUrl and loads
            // that URL, so the second load follows the first on the same helper.
            override fun onSuccess(url: String) { //下载完成
                manager.post {
                    Logger.d("GameEnter", "onSuccess.url=$url")
                    loadGameUrl(url, liveRoomGameMode)
                    val webViewModel = WebViewModel()
                    webViewModel.url = ListUtils.resolveUrl(manager.context, pageUrl, webViewModel)
                    webViewModel.setShowTitle(false)
                    setWebViewModel(webViewModel)
                    Logger.d(logTag, "load url  = $pageUrl")
                    loadUrl(webViewModel.url)
                }
            }

            override fun onFailure() { //下载失败
                Logger.d("GameEnter", "onFailure")
                manager.post {
                    webView.loadUrl("about:blank")
                }
            }
        })
    }

    private fun loadGameUrl(mUrl: String, liveRoomGameMode: GameMode) {
        var url = mUrl
        url = "file://" + manager.context.cacheDir + url + "/index.html"
        Logger.d("HalfScreenGame", "handleUrl : $url")
        if (!GameMode.GameModeRegistry.isRoomMode(liveRoomGameMode)) {
            Logger.d("HalfScreenGame", "now mode not game mode")
            return
        }
        val gameName = "&gameName=" + liveRoomGameMode.loadGameName
        // Appends the game query parameters; env is 1 in the test environment and 2 otherwise, and
        // gameName comes from the mode.
        loadUrl(url + "?gameMode=8" + "&appv=1.7.1&os=1&env=" + (if (BuildVariant.isTestEnvironment()) 1 else 2) + gameName)
    }

    /**
     *  切换到主线程后分发 JS 方法调用
     */
    fun callJsMethod(method: String, jsonParam: String) {
        Logger.d("HalfScreenGame", "callJsMethodInMain method = $method , jsonParam = $jsonParam")
        // An empty method name is only logged; nothing is posted.
        if (!TextUtils.isEmpty(method)) {
            manager.post {
                callJSMethond(method, jsonParam)
            }
        } else {
            Logger.d("HalfScreenGame", "$method 没有注册 ， 参数 $jsonParam")
        }
    }

    fun startGame(liveRoomGameMode: GameMode) {
        downloadGame(liveRoomGameMode)
    }

    override fun getLayoutId(): Int {
        Logger.d(logTag, "getLayoutId")
        return R.layout.activity_half_screen_game
    }

    override fun initViews() {
        super.initViews()
        Logger.d(logTag, "initViews")
        downloadGame(liveRoomGameMode)

    }

    /**
     * Blanks the page by loading about:blank instead of destroying the WebView, so the same view
     * can load a game again.
     */
    override fun clearWebView() {
        webView.loadUrl("about:blank")
    }


}
