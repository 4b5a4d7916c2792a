package com.ixdevex.uplive.live.model

/** The other host of a PK: uid, when the PK started and whether they are in voice mode. */
class PkWithInfoModel {
    var pkAnotherUid = 0L
    var pkAnotherTime = 0L
    var pkAnotherVoiceFlag = false
}
