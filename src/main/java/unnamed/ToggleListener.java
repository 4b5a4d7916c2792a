package unnamed;

/**
 * Told when a panel opens (true) or closes (false).
 */
public interface ToggleListener {
    void onToggle(boolean shown);
}
