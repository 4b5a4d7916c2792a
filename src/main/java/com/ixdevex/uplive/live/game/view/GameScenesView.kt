package com.ixdevex.uplive.live.game.view

import android.content.Context
import android.util.AttributeSet
import com.unity3d.view.UnityScenesView
import unnamed.AvatarLoadStateListener

/**
 * The Unity view of the game page: puts the shared Unity player into itself and loads the game scene,
 * telling the page's load listener when loading starts, how far it is and when it is done.
 */
class GameScenesView : UnityScenesView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var gameLoadListener: AvatarLoadStateListener? = null

    init {
        logTag = "GameScenesView"
    }

    fun setOnGameLoadListener(listener: AvatarLoadStateListener?) {
        gameLoadListener = listener
    }

    /** Adds the player and asks it for the game scene; the player is ready once it is in this view. */
    override fun loadUnityScenes() {
        gameLoadListener?.onLoadStart()
        super.loadUnityScenes()
        gameLoadListener?.onLoadProgress(1f)
        gameLoadListener?.onLoadFinish(mUnityPlayer != null)
    }

    /** Forgets the game scene, so a later resume loads nothing until a scene is set again. */
    fun unloadUnityScenes() {
        mScenesInfo = null
        gameLoadListener = null
    }
}
