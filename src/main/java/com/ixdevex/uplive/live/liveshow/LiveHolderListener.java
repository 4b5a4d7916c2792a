package com.ixdevex.uplive.live.liveshow;

/**
 * Told by the room whether one of its popups is open; the bottom bar skips its hints then.
 */
public interface LiveHolderListener {
    boolean isPopupShowing();
}
