package com.ixdevex.uplive.utils

/** The common helpers under their other package. */
typealias CommonUtils = com.ixdevex.uplive.common.CommonUtils
