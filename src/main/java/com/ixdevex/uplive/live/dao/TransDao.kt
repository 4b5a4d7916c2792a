/*
 * Declares a single translation request, answered through an optional listener.
 */
package com.ixdevex.uplive.live.dao

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks

/** Backend calls of message translation. */
interface TransDao {
    /**
     * Takes the text with its source and target language.
     */
    fun doTrans(content: String, fromLang: String, targetLang: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?)
}
