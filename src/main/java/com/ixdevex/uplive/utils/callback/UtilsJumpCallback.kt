package com.ixdevex.uplive.utils.callback

/** Opens app screens for shared modules (TempConfigBuilder). */
interface UtilsJumpCallback
