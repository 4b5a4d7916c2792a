package com.ixdevex.uplive.checkin.data.event

import com.ixdevex.uplive.model.checkin.CheckinResultModel

/** Posted after a check-in answered: whether it came from the home pop-up, and its result. */
class CheckinSuccessEvent(val fromHome: Boolean, val result: CheckinResultModel?)
