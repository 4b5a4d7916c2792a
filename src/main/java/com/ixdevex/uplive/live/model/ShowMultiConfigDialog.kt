package com.ixdevex.uplive.live.model

/** The multi-live settings dialog is to open. */
class ShowMultiConfigDialog
