package com.ixdevex.uplive.live.utils

import android.content.Context
import com.ixdevex.uplive.main.home.MainActivity

/** Whether a page is the home screen, where dialogs wait in the home dialog queue. */
object MainActivityCheckUtils {
    @JvmStatic
    fun checkMainActivity(context: Context?) = context is MainActivity
}
