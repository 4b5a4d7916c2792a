/*
 * Each top-level function takes its arguments and returns at once with no effect, so any argument,
 * including null, is accepted.
 */
package com.ixdevex.uplive.common

import android.content.Context

fun onResume(context: Context?) {

}

fun onPause(context: Context?) {

}

fun onEvent(context: Context?, eventId: String?, params: Map<String, String>?) {

}

fun onEvent(context: Context?, eventId: String?) {

}

fun init() {

}

fun umengPreInit() {

}

fun umengInit() {
}
