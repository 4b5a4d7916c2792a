package com.ixdevex.uplive.main.game

import com.ixdevex.uplive.proto.FeedGameMergeList
import unnamed.DownloadModel

/** The games page's view controller: GameListFragment is the one GameManager builds. */
typealias GameDC = GameListFragment

/**
 * A GameEvent's payload for the list: a download's progress (DownloadModel) moves the game's
 * overlays; a last-played game (LastPlayGame) starts its download state over. Other payloads are
 * not the list's.
 */
fun GameListFragment.handleGameEvent(payload: Any) {
    when (payload) {
        is DownloadModel -> updateDownload(payload)
        is FeedGameMergeList.LastPlayGame -> resetDownloadState(payload)
    }
}
