package com.ixdevex.uplive.main.livelistnew

import com.ixdevex.uplive.model.db.LiveListModel

/** A new, empty list row; the caller sets what kind of row it is (view type, live type). */
fun buildLiveList(): LiveListModel? = LiveListModel()
