package com.ixdevex.uplive.main.model

/**
 * A page of a fan-group ranking: its rows (datas) and the server response they came from
 * (response), which also carries the own row and the countdown.
 */
class FansRankResponse<T>(var datas: MutableList<T>? = null, var response: Any? = null)
