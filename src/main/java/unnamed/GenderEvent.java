package unnamed;

import android.content.Context;

/** An analytics event reported together with the user's gender (AnalyticsTracker.onEventHappenTypeForGender). */
public class GenderEvent extends RequestConfig {
    private final String event;

    public GenderEvent(Context context, String event) {
        super(context);
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
