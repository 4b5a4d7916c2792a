package com.ixdevex.uplive.floatingwindow

import android.app.Activity
import com.ixdevex.uplive.live.player.LivePlayerDelegate

/**
 * The one floating room window: shown over the screen the user goes to after leaving a live
 * room, moved along as screens change, hidden or dismissed (the room keeps playing) and closed
 * (the window goes and the stream stops).
 */
class FloatingWindowManager private constructor() {

    private var floatView: UpRoomFloatView? = null

    companion object {
        private val INSTANCE = FloatingWindowManager()

        @JvmStatic
        fun getInstance(): FloatingWindowManager = INSTANCE
    }

    /** Shows the window of the current room on the activity (made on first show). */
    fun show(activity: Activity) {
        val view = floatView ?: UpRoomFloatView(activity.applicationContext).also {
            it.initView()
            floatView = it
        }
        view.attachTo(activity)
    }

    fun isShowing(): Boolean = floatView?.parent != null

    /** Takes the window off this activity's screen; the room keeps playing. */
    fun hide(activity: Activity) {
        val view = floatView ?: return
        if (view.rootView === activity.window?.decorView) {
            view.removeFloatView()
        }
    }

    /** Takes the window off the screen without stopping the room (entering a room again). */
    fun dismiss() {
        floatView?.removeFloatView()
    }

    /** Closes the window and stops the stream. */
    fun close() {
        val view = floatView ?: return
        floatView = null
        view.destroy()
        LivePlayerDelegate.stop()
    }
}
