package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.MallTranslateAction

/** The reply to switching the live translation on or off; request tells which operation it was. */
class TransActionResponse(val request: MallTranslateAction.Request?) : ResponseBaseModel()
