package com.ixdevex.uplive.live.starchallenge.event

/** The star challenge dialogs are to close. */
class StarLightDialogDismissEvent
