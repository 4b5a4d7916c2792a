/*
 * Keeps the room's LiveManager, given at construction or left null.
 */
package unnamed;


public class LiveBaseHolder {
    public LiveManager liveManager;
    public LiveBaseHolder() {
    }

    public LiveBaseHolder(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
