package com.ixdevex.uplive.live.game.ui

import android.view.View

/** The game scene started loading: the loading layer shows with an empty bar. */
fun loadGameOnLoadStart(dc: UnityGamePageDC) {
    dc.pbUnityGameLoad?.progress = 0
    dc.liveUnityGameLoading?.visibility = View.VISIBLE
}

/** The game scene finished loading: the loading layer goes. */
fun loadGameOnLoadFinish(dc: UnityGamePageDC) {
    dc.pbUnityGameLoad?.progress = 100
    dc.liveUnityGameLoading?.visibility = View.GONE
}
