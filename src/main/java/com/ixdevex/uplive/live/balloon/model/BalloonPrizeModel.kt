package com.ixdevex.uplive.live.balloon.model

/** A gift of the balloon game: in a prize pool, or won by a poke. special 1 marks a top prize. */
class BalloonPrizeModel {
    var giftId = 0L
    var giftName: String? = null
    var giftUrl: String? = null
    var giftCount = 0
    var diamonds = 0L
    var expTime = 0L
    var special = 0
    val isSpecial: Boolean
        get() = special == 1

    /** -999 is the "won nothing" entry. */
    fun getPrizeId(): Long = giftId

    fun getName(): String? = giftName

    fun getIcon(): String? = giftUrl

    /** The prize's worth in diamonds. */
    fun getValue(): Long = diamonds

    fun getCount(): Int = giftCount
}
