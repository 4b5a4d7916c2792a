package com.ixdevex.uplive.live.model

import android.content.Intent

/** Screen capture was granted; intent carries the projection result. */
class ScreenShotEvent(val intent: Intent)
