package unnamed;


public class AppConstants {
    public static Object VERSION_CURRENT_GAME;
}
