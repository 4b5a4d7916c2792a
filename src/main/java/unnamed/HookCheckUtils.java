/*
 * Holds three static flags that only other code sets; the getters just read them, and each starts
 * false until assigned.
 */
package unnamed;


public class HookCheckUtils {
    public static boolean checkEnabled;
    public static boolean primaryCheckPassed;
    public static boolean secondaryCheckPassed;

    public static boolean isCheckEnabled() {
        return checkEnabled;
    }

    public static boolean isPrimaryCheckPassed() {
        return primaryCheckPassed;
    }

    public static boolean isSecondaryCheckPassed() {
        return secondaryCheckPassed;
    }
}
