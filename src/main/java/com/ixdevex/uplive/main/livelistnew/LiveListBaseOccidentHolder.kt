package com.ixdevex.uplive.main.livelistnew

import android.view.View
import com.ixdevex.uplive.main.hot.LiveListHolder
import unnamed.LiveManager

/**
 * The live list card of the western style (item_main_live_list_occident): the same cover, viewer
 * count, host and title as the common card; a tap opens the room (liveType is the event reported).
 */
open class LiveListBaseOccidentHolder(manager: LiveManager?, itemView: View?, liveType: String?) :
    LiveListHolder(manager, itemView, liveType, null)
