package com.ixdevex.uplive.main.fansgroup.announcement

/** The host saved a new announcement for the fan group. */
class FansGroupAnnouncementEvent(val announcement: String? = null)
