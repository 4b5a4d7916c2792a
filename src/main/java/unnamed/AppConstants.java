package unnamed;

/** Build constants of the app. */
public class AppConstants {
    /** The version of the Ludo web game packed with this app build; a downloaded game must be newer. */
    public static final int VERSION_CURRENT_GAME = 1;
}
