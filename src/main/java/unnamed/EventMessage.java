package unnamed;

/**
 * "Start live" request posted on the bus: type says where it came from (0 the app's own entry,
 * others a source page), with the page and source tags for statistics and whether guests must be
 * sent to log in first.
 */
public class EventMessage {
    private int gameMode;
    public int type;
    public String page;
    public int source;
    public String fromTag;
    public int openLiveSource;
    public boolean needFilterGuest;
    /** Whether a game is running when the live start is asked. */
    private boolean gaming;
    /** The name of a bus event carried by this message (null for a live-start request). */
    private String eventName;

    public EventMessage() {
    }

    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The from tag, under the name the web page's live-start listener reads it (ComWebViewFragment). */
    public String getContent() {
        return fromTag;
    }

    public EventMessage setContent(String content) {
        this.fromTag = content;
        return this;
    }

    public String getPage() {
        return page;
    }

    public EventMessage setPage(String page) {
        this.page = page;
        return this;
    }

    public int getSource() {
        return source;
    }

    public EventMessage setSource(int source) {
        this.source = source;
        return this;
    }

    public int getGameMode() {
        return gameMode;
    }

    public EventMessage setGameMode(int gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    public String getFromTag() {
        return fromTag;
    }

    public EventMessage setFromTag(String fromTag) {
        this.fromTag = fromTag;
        return this;
    }

    public int getOpenLiveSource() {
        return openLiveSource;
    }

    public EventMessage setOpenLiveSource(int openLiveSource) {
        this.openLiveSource = openLiveSource;
        return this;
    }

    public boolean needFilterGuest() {
        return needFilterGuest;
    }

    public EventMessage setNeedFilterGuest(boolean needFilterGuest) {
        this.needFilterGuest = needFilterGuest;
        return this;
    }

    public boolean isGaming() {
        return gaming;
    }

    public EventMessage setGaming(boolean gaming) {
        this.gaming = gaming;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public EventMessage setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * The tag handed through the permission screen as "from_tag" and back as setFromTag:
     * page, source and game mode, with "_gaming" when a game is running (a "social" page takes
     * the social start path).
     */
    public String buildTag() {
        return page + "_" + source + "_" + gameMode + (gaming ? "_gaming" : "");
    }
}
