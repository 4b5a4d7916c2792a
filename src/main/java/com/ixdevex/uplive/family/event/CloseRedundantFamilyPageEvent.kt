package com.ixdevex.uplive.family.event

/** Closes the open family pages of this family (FamilyApplyDC finishes its page when the id matches). */
class CloseRedundantFamilyPageEvent(val familyId: Long)
