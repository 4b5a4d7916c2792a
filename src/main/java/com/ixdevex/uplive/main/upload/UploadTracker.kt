package com.ixdevex.uplive.main.upload

/**
 * The page-statistics tracker under the name its callers use: each call goes to PPMobAgent, which
 * turns page lifecycles, tab states and live-room watching into client statistics records.
 */
object UploadTracker {

    @JvmField
    val instance = this

    fun attach(page: Any) = PPMobAgent.onCreate(page)

    fun detach(page: Any) = PPMobAgent.onDestroy(page)

    fun onResume(page: Any) = PPMobAgent.onResume(page)

    fun onPause(page: Any) = PPMobAgent.onPause(page)

    /** While paused (app in background) the periodic report neither writes nor uploads. */
    fun setPaused(paused: Boolean) = PPMobAgent.setBackGround(paused)

    /** Records a tab or page state ("onResume"/"onStop") under the tag as given. */
    fun report(tag: String, state: String) = PPMobAgent.addReportDataWithSelfKey(tag, state)

    fun track(tag: String, state: String) = report(tag, state)

    /** Starts the periodic live-room report; "1" marks this user as the room's host. */
    fun setUploadStatus(isHost: String) = PPMobAgent.reportNormalLiveRoom(isHost)

    /** The room kind of the running live-room report (1: this user hosts it). */
    fun setLiveStatus(status: Int) = PPMobAgent.changeRoomType(status.toString())

    /** Stops the live-room watch reports. */
    fun clearUploadState() {
        PPMobAgent.stopNormalReportLiveRoom()
        PPMobAgent.stopSmallReportLiveRoom()
    }
}
