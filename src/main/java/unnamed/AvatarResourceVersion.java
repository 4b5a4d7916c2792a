/*
 * Holds one shared version value, written directly on its public field and read back by
 * getVersion.
 */
package unnamed;


public class AvatarResourceVersion {
    public static final AvatarResourceVersion INSTANCE = new AvatarResourceVersion();
    public Object version;

    private AvatarResourceVersion() {
    }

    public static AvatarResourceVersion getInstance() {
        return INSTANCE;
    }

    public Object getVersion() {
        return version;
    }
}
