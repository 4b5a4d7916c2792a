package unnamed

/** Taps on the check-in list: the reward entry of a day. */
interface SignInListener {
    fun onRewardClick()
}
