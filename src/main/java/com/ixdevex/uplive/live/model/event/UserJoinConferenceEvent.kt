package com.ixdevex.uplive.live.model.event

/** This user took a co-host seat. */
class UserJoinConferenceEvent
