package unnamed;


public class AppCharsets {
    public static Object DEFAULT;
}
