package com.ixdevex.uplive.live.starchallenge.data.enums

/** Days of the challenge week, Monday first; weekday is the day's index as the reply's text index carries it. */
enum class WeekEnum(val weekday: String) {
    MON("1"), TUE("2"), WED("3"), THU("4"), FRI("5"), SAT("6"), SUN("7")
}
