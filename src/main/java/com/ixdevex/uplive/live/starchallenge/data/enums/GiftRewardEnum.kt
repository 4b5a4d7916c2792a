package com.ixdevex.uplive.live.starchallenge.data.enums

/** Kinds of challenge rewards that are shown as amounts; other kinds are gifts with a name. */
enum class GiftRewardEnum(val value: Int) {
    EXP(1), DIAMOND(2), STARLIGHT(3)
}
