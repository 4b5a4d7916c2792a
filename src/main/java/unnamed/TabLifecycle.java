package unnamed;

/**
 * A home-page tab that wants to know when it becomes the shown tab and when it stops being it.
 * MainDC calls onTabResume/onTabStop; tabs override those or the other names, which they lead to.
 */
public interface TabLifecycle {
    default void onTabResume() {
        onTabSelected();
        onTabEnter();
    }

    default void onTabStop() {
        onTabUnselected();
        onTabExit();
    }

    default void onTabSelected() {
    }

    default void onTabUnselected() {
    }

    default void onTabEnter() {
    }

    default void onTabExit() {
    }

    default boolean isFragmentVisible() {
        return true;
    }
}
