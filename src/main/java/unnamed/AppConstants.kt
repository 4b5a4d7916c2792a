package unnamed

/** Build constants of the app. */
object AppConstants {
    /** The version of the Ludo web game packed with this app build; a downloaded game must be newer. */
    const val VERSION_CURRENT_GAME = 1
}
