package com.ixdevex.uplive.profile.manager

/** The photo-edit page's manager (it builds unnamed.PhotoEditFragment) under the name that page casts to. */
typealias PhotoEditManager = AvatarEditHandler
