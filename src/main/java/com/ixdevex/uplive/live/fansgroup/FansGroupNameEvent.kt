package com.ixdevex.uplive.live.fansgroup

/** The fans group was renamed. */
class FansGroupNameEvent(val name: String? = null)
