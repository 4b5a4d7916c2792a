package com.ixdevex.uplive.live.utils

/** Statistics event ids and page sources of the live room. */
object PPLiveMobConstant {
    /** A poke option of the balloon game was tapped (key1: the pokes). */
    const val balloon_poke_times = "balloon_poke_times"

    /** The recharge page was opened from the avatar shop. */
    const val payProfile = "avatar_pay_profile"
}
