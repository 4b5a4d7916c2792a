package unnamed

/**
 * Codes of the mall props (MallPropInfo.code) that the app tells apart. The live-style props are
 * the "input gifts": the sender's message in the room is drawn with the prop's GIF, APNG or SVGA
 * animation, or with its text style.
 */
object PropCodes {
    const val PROP_LIVESTYLE_GIF = 1
    const val PROP_LIVESTYLE_APNG = 2
    const val PROP_LIVESTYLE_SVGA = 3
    const val PROP_LIVESTYLE_TXT = 4
}
