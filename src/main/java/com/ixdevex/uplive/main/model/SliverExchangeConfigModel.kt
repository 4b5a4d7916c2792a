package com.ixdevex.uplive.main.model

/**
 * The silver exchange config: silver a diamond gives for a custom amount (silverRate) and the
 * fixed offers.
 */
data class SliverExchangeConfigModel(val silverRate: Long, val configs: List<SliverExchangeConfig>)
