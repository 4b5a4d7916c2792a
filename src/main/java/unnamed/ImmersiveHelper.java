package unnamed;


public class ImmersiveHelper {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
