package unnamed;

/** Told when a PopupTaskBase starts and when it ends. */
public interface PopupTaskListener {
    void onTaskStart(PopupTaskBase popupTask);

    void onTaskEnd(PopupTaskBase popupTask);
}
