/*
 * Immutable user id and room id pair for a gift request.
 */
package com.ixdevex.uplive.live.model

data class GiftHttpRequest(val uid: Long, val roomId: Long)
