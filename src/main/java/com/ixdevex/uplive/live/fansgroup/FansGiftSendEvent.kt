package com.ixdevex.uplive.live.fansgroup

/** The fans gift of the dialog is to be sent. */
class FansGiftSendEvent(val fansGift: FansGiftModel?)
