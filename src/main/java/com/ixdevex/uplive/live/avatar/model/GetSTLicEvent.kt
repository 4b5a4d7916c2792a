package com.ixdevex.uplive.live.avatar.model

/** The face SDK licence check failed; the licence is to be fetched again. */
class GetSTLicEvent
