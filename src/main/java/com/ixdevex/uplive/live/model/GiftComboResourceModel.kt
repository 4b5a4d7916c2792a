package com.ixdevex.uplive.live.model

/** The downloaded files of a combo gift animation: its WebP and its sound. */
class GiftComboResourceModel(val webp: String?, val audio: String?)
