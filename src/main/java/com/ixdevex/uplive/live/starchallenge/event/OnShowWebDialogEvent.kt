package com.ixdevex.uplive.live.starchallenge.event

import com.ixdevex.uplive.live.model.WebViewParams

/** An H5 page is to open in a dialog over the room. */
class OnShowWebDialogEvent(val webViewParams: WebViewParams)
