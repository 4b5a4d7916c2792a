package com.ixdevex.uplive.statistics

/**
 * One client statistics event: its id, up to six key values, an optional duration and event
 * type. The build* calls set a field and return the model, for chaining.
 */
class ClientStatisticsModel {
    var eventid: String? = null
    var key1: Any? = null
    var key2: Any? = null
    var key3: Any? = null
    var key4: Any? = null
    var key5: Any? = null
    var key6: Any? = null
    var duration: Int? = null
    var eventType: Int? = null
    /** Event time (ms); the store time when null. */
    var time: Long? = null

    fun buildEventId(eventId: String?) = apply { eventid = eventId }
    fun buildEventType(eventType: Int?) = apply { this.eventType = eventType }
    fun buildKey1(value: Any?) = apply { key1 = value }
    fun buildKey2(value: Any?) = apply { key2 = value }
    fun buildKey3(value: Any?) = apply { key3 = value }
    fun buildKey4(value: Any?) = apply { key4 = value }
}
