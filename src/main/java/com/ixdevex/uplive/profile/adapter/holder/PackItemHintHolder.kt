package com.ixdevex.uplive.profile.adapter.holder

import android.view.View
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager
import unnamed.LiveUpdateInfo

/** The hint row of the gift pack (an item with id "-1"): its layout holds the hint; it binds no data. */
class PackItemHintHolder(manager: LiveManager?, view: View?) : RecyclerHolder<LiveUpdateInfo>(manager, view)
