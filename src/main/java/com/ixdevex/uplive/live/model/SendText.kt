package com.ixdevex.uplive.live.model

/** The user sent a chat text in the room. */
class SendText(val text: String? = null)
