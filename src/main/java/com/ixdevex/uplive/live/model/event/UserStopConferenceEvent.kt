package com.ixdevex.uplive.live.model.event

/** This user left the co-host seat. */
class UserStopConferenceEvent
