package com.ixdevex.uplive.utils

import android.app.Activity
import android.content.Context
import unnamed.authenticateIfNeeded

/** True, after opening the real-name page, when the user must verify before going on. */
fun Activity.needAuth(): Boolean = authenticateIfNeeded(this)

/** The same check from any context. */
fun needAuth(context: Context): Boolean = authenticateIfNeeded(context)
