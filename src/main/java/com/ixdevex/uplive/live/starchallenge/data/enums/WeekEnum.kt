package com.ixdevex.uplive.live.starchallenge.data.enums

/** Days of the challenge week, Monday first. */
enum class WeekEnum(val weekday: Int) {
    MON(1), TUE(2), WED(3), THU(4), FRI(5), SAT(6), SUN(7)
}
