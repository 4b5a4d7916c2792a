/*
 * Base for packets carrying a sender id, type and transaction id, all of which stay null unless
 * the secondary constructor sets them.
 */
package com.ixdevex.uplive.live.model

open class BasePacket() {
    open var sendUid: Long? = null
    open var transactionId: String? = null
    open var type: Int? = null

    constructor(sendUid: Long?, type: Int?, transactionId: String?) : this() {
        this.sendUid = sendUid
        this.type = type
        this.transactionId = transactionId
    }

}
