package com.ixdevex.uplive.base

/** The view holder base under its other name (unnamed.BaseHolder). */
typealias BaseHolder = unnamed.BaseHolder
