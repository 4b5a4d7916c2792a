/*
 * Carries the context, stream parameters and callbacks passed to createStreamObject; every field
 * but the context is nullable and starts null.
 */
package com.ixdevex.uplive.live.stream

import android.content.Context
import com.ixdevex.pplive.stream.StreamParamsModel
import unnamed.ConferenceCallback
import unnamed.StreamCallback

class StreamConfigModel(val context: Context) {
    var params: StreamParamsModel? = null
    var callback: StreamCallback? = null
    var conferenceListener: ConferenceCallback? = null
    /**
     * Prints only params, leaving out the context and the callbacks.
     */
    override fun toString(): String {
        return "StreamConfigModel(params=$params)"
    }


}
