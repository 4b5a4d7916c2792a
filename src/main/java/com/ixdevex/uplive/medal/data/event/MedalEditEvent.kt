package com.ixdevex.uplive.medal.data.event

/** Posted after the worn medals were saved, so pages showing them reload. */
class MedalEditEvent
