/*
 * Constant holder with one nested theme int; private constructors block instances of both classes.
 */
package unnamed;

public final class ResourceIds {
    public static final class ThemeIds {
        public static final int THEME_ID = 2131822191;

        private ThemeIds() { }
    }

    private ResourceIds() { }
}
