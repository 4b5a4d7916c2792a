/*
 * Builds and drives the game page view. It inflates the layout, sets up the toolbar and forwards
 * touches on an overlay to the Unity player. It also starts loading the scene in
 * loadGameScenesType when initViews runs. Load start, progress and finish callbacks arrive through
 * AvatarLoadStateListener and are posted to the main thread before they touch the progress bar or
 * call the start and finish handlers. Pause, resume and destroy are relayed to the GameScenesView,
 * and the friend list is built lazily, with its stub inflated on first open.
 */
package com.ixdevex.uplive.live.game.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar

import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.game.GameConfigHelper
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.game.utils.UnityGameUtils
import com.ixdevex.uplive.live.game.view.GameScenesView
import com.google.gson.JsonObject
import com.unity3d.model.UnityGameScenesInfo
import com.unity3d.model.UnityScenesType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import unnamed.AvatarLoadStateListener
import unnamed.DebugConfig
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager
import unnamed.UnityGameManager

class UnityGamePageDC(manager: PageManager, inflater: LayoutInflater) : BaseDC(manager, inflater, null) {

    internal var pbUnityGameLoad: ProgressBar? = null
    /**
     * Read only by initViews: if it is still null there, no scene loads and only a log line is
     * written, so set it first or call loadGame directly.
     */
    var loadGameScenesType: UnityScenesType? = null

    internal var liveUnityGameLoading: View? = null

    private var flUnityGame: GameScenesView? = null
    var manager = manager
    private var context: Context = manager.context
    /**
     * Built from manager on first access; openFriendList is its only user here.
     */
    private val friendListView by lazy {
        GameConfigHelper.createFriendListView(manager)
    }

    init {
        // Inflated in init so view exists for the lookups in initViews, which dereference it with
        // !!.
        setView(R.layout.activity_unity_game, inflater, null)
    }

    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        Logger.e("UnityGameDC.initViews")

        // A toolbar setup failure is logged and swallowed, so the rest of the view setup still
        // runs.
        try {
            val bar = UpToolBar(view!!, manager.context)
            bar.setTitle(R.string.my_manor_game)
            bar.show()
        } catch (e: Exception) {
            Logger.d("UnityGameDC", "initViews , ${e.message}")
        }

        flUnityGame = view!!.findViewById(R.id.flUnityGame)
        // Looked up with a safe call and checked for null before use below.
        val debugStub = view?.findViewById<ViewStub>(R.id.unityGameDebug)

        liveUnityGameLoading = view!!.findViewById(R.id.liveUnityGameLoading)
        pbUnityGameLoad = liveUnityGameLoading?.findViewById(R.id.pbUnityGameLoad)

        // Forward touches to the Unity player
        view!!.findViewById<View>(R.id.viewTouch).setOnTouchListener { _, event ->
            UnityGameManager.getInstance().getUnityPlayer()?.injectEvent(event) ?: false
        }
        // Uses the scene type set before initViews; otherwise the page shows no scene until
        // loadGame is called.
        loadGameScenesType?.let {
            loadGame(it)
        } ?: Logger.debug("${UnityGameUtils.UNITY_GAME_TAG} initViews loadGame ScenesType == null")

        // The debug panel is added only when DebugConfig.isDebug() is true, the stub exists and the
        // manager is a UnityGamePageManager, the type UnityGamePageDebug requires.
        if (DebugConfig.isDebug() && debugStub != null && manager is UnityGamePageManager) {
            val debug = UnityGamePageDebug(this.manager as UnityGamePageManager)
            // The listener is set before inflate so initDebug gets the inflated view as soon as it
            // exists.
            debugStub.setOnInflateListener { _, inflated -> debug.initDebug(inflated) }
            debugStub.inflate()
        }

    }

    /**
     * Attaches the load listener to the scene view, hands it the scene info for scenesType, then
     * resumes it; does nothing if the scene view was not found.
     */
    fun loadGame(scenesType: UnityScenesType) {
        flUnityGame?.let { gsView ->
            gsView.setOnGameLoadListener(object : AvatarLoadStateListener {
                override fun onLoadProgress(progress: Float) {
                    // UI work is posted to Dispatchers.Main, so it runs on the main thread
                    // whatever thread calls back.
                    GlobalScope.launch(Dispatchers.Main) {
                        // Scales a fraction to percent: 0.375 * 100 = 37.5, and toInt truncates
                        // this to 37.
                        pbUnityGameLoad?.let { it.progress = (progress * 100).toInt() }
                        Logger.d("Unity", "${UnityGameUtils.UNITY_GAME_TAG}.loadGameScenes GameLoadProgress $progress")
                    }
                }

                // isSuccess is ignored, so success and failure run the same finish handler.
                override fun onLoadFinish(isSuccess: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        loadGameOnLoadFinish(this@UnityGamePageDC)
                    }
                }

                override fun onLoadStart() {
                    GlobalScope.launch(Dispatchers.Main) {
                        loadGameOnLoadStart(this@UnityGamePageDC)
                    }

                }
            })
            // A null info leaves the view's current scene info as it was; the view is still
            // resumed.
            val scenesInfo: UnityGameScenesInfo? = UnityGameUtils.createUnityGameScenesInfo(scenesType)
            scenesInfo?.let { info ->
                gsView.setUnityScenesInfo(info)
            }

            // Called last, so the view resumes with the listener and scene info already set.
            gsView.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release and unload run after the base teardown, in this order.
        flUnityGame?.onRelease()
        flUnityGame?.unloadUnityScenes()
    }

    override fun onPause() {
        super.onPause()
        flUnityGame?.onPause()
    }

    override fun onResume() {
        super.onResume()
        flUnityGame?.onResume()
    }

    fun openFriendList(manor: JsonObject?) {
        // The first open inflates the stub and opens the list from its inflate listener; later
        // opens reuse the stored view.
        if (friendListView?.getFriendListView() == null) {
            val friendListStub = view?.findViewById<ViewStub>(R.id.vsUnityGameFriendList)
            friendListStub?.setOnInflateListener { _, friendListRoot ->
                friendListView?.setFriendListView(friendListRoot)
                friendListView?.openFriendList(manor)
            }
            // A ViewStub inflates only once; the check above limits this to the first open.
            friendListStub?.inflate()
        } else {
            friendListView?.openFriendList(manor)
        }

    }

}
