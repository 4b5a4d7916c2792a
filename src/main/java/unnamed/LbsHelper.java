package unnamed;


public class LbsHelper {
    public static Object lbsString;

    public static Object getLbsString() {
        return lbsString;
    }
}
