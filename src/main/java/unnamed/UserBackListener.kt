package unnamed

/** Taps on a come-back reward row: claim the reward of awardLevel in the given state; done.run() re-enables the row. */
fun interface UserBackListener {
    fun onGetReward(awardLevel: Int, state: Int, done: Runnable)
}
