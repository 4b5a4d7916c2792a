package com.ixdevex.uplive.main.model

/** One exchange offer: this many diamonds give this much silver. */
data class SliverExchangeConfig(val diamond: Long, val silver: Long)
