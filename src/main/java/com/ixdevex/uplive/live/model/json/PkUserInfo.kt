package com.ixdevex.uplive.live.model.json

/** The host who invites to a PK, as the invite message carries them. */
typealias PkUserInfo = com.ixdevex.uplive.model.json.PkUserInfo
