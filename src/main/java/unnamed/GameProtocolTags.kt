package unnamed

/** Log tags of the game protocol processors. */
object GameProtocolTags {
    @JvmStatic
    fun switchTag(): String = "SwitchProcessor"
}
