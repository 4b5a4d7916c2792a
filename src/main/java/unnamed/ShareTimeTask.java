package unnamed;

/**
 * A timed share task from the room config: after the given seconds the share hint is shown.
 */
public class ShareTimeTask {
    public int time;
    public String text;

    public int getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
