package com.ixdevex.uplive.lbs.model

/** The user's location text was found or reported. */
class LocationEvent(val locationInfo: String?)
