package com.ixdevex.uplive.live.model

import android.content.Intent

/** The room asks for a screenshot with the granted projection intent. */
class ScreenShotRequestEvent(val intent: Intent?)
