package com.ixdevex.uplive.main.livelistnew

/** The live list card under the name the new host lists use (one class: LiveListHolder). */
typealias LiveListBaseHolder = com.ixdevex.uplive.main.hot.LiveListHolder
