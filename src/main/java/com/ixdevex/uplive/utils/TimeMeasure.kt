/*
 * Measures the time between two calls with the same key. The first call stores the current time,
 * and the second removes it and logs the difference in milliseconds. This works only in debug
 * builds; elsewhere the map stays null and calls log nothing.
 */
package com.ixdevex.uplive.utils

import java.util.concurrent.ConcurrentHashMap

object TimeMeasure {
    val TAG = "TimeMeasure"

    var keysMap: MutableMap<String, Long>? = null
    init {
        keysMap = if (com.ixdevex.uplive.common.BuildVariant.isDebug()) {
            ConcurrentHashMap<String, Long>()
        } else {
            null
        }
    }

    fun logElapsed(key: String) {
        if (com.ixdevex.uplive.common.BuildVariant.isDebug()){
            try {
                val list = mutableListOf<String>()
                // Only an exact match counts, so a third call with the same key starts a new
                // measurement.
                keysMap?.keys?.forEach {
                    if (key == it) {
                        list.add(it)
                    }
                }
                if (!list.isEmpty()) {
                    unnamed.Logger.d(TAG, key + " finish time " + (System.currentTimeMillis() - (keysMap?.remove(list.get(0)) ?: 0)) + " ms")
                }else{
                    keysMap?.put(key, System.currentTimeMillis())
                }
            }catch (e:Exception){
                unnamed.Logger.logException(e)
            }

        }



    }
}
