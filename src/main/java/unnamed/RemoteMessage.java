/*
 * Mutable message holder that pairs a RemoteClient with a type, a timestamp and a text. The client
 * can come from the second constructor or from its setter.
 */
package unnamed;

import com.solrilix.ppim.remote.RemoteClient;

public class RemoteMessage {

    /**
     * Starts at 1 under both constructors, while the timestamp starts at 0 and the text at null.
     */
    private int type = 1;
    private RemoteClient remote;
    private long timestamp;
    private String text;

    public RemoteMessage() {
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RemoteClient getRemote() {
        return remote;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRemote(RemoteClient remote) {
        this.remote = remote;
    }

    public RemoteMessage(RemoteClient remote) {
        this.remote = remote;
    }
}
