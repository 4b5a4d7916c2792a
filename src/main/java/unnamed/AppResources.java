/*
 * Holds one integer identifier constant inside a nested holder class that cannot be instantiated.
 */
package unnamed;

public final class AppResources {

    private AppResources() {
    }

    public static final class Ids {

        private Ids() {
        }

        public static final int TITLE_ID = 2131822191;
    }
}
