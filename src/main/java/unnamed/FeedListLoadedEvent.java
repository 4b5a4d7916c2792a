/*
 * Carries a loaded feed list as an untyped object, null when built without arguments.
 */
package unnamed;


public class FeedListLoadedEvent {
    public Object tempFeedInfoList;
    public FeedListLoadedEvent() {
    }

    public FeedListLoadedEvent(Object tempFeedInfoList) {
        this.tempFeedInfoList = tempFeedInfoList;
    }
}
