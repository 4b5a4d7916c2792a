/*
 * Base PlaybackControl with empty start, stop, message and JSON hooks for subclasses to override;
 * setLevel is final and ignores levels.
 */
package unnamed;

import org.json.JSONObject;

public abstract class AbstractConnectionListener implements PlaybackControl {
    public abstract String getTag();

    @Override
    public void start() {

    }

    public void onMessage(Message2 message) {

    }

    @Override
    public void stop() {

    }

    public void onJson(JSONObject obj) {

    }

    @Override
    public final void setLevel(int level) {

    }

}
