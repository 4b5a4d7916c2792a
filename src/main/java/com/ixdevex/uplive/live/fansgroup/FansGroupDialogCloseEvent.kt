package com.ixdevex.uplive.live.fansgroup

/** The fans group dialogs are to close. */
class FansGroupDialogCloseEvent
