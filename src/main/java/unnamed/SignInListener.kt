package unnamed

/** Taps on the check-in list: the reward entry of a day. */
fun interface SignInListener {
    fun onRewardClick()
}
