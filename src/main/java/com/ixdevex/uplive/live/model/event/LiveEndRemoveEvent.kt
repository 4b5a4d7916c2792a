package com.ixdevex.uplive.live.model.event

import com.ixdevex.uplive.model.db.LiveListModel

/** A room in the lists has ended and is to be removed from them. */
class LiveEndRemoveEvent(val endModel: LiveListModel?)
