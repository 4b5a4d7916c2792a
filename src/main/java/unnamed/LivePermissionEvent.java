package unnamed;


/**
 * Asks the page to go live once its permissions are granted: type says from where (107 the avatar
 * pages), needShowGuest whether guests see the prompt first, fromTag/page where the request came
 * from (a "social" tag starts from the social tab), and for a game room its source, game mode and
 * whether a game is running.
 */
public class LivePermissionEvent {
    public int type;
    public boolean needShowGuest;
    public String fromTag;
    public int sourceType;
    public int gameMode;
    public boolean needDialog;
    public boolean gaming;

    public LivePermissionEvent() {
    }

    public LivePermissionEvent(int type) {
        this.type = type;
    }

    public LivePermissionEvent withNeedShowGuest(boolean needShowGuest) {
        this.needShowGuest = needShowGuest;
        return this;
    }

    public LivePermissionEvent withShowGuest(boolean needShowGuest) {
        return withNeedShowGuest(needShowGuest);
    }

    /** The page the request came from, kept as its tag. */
    public LivePermissionEvent setPage(String page) {
        this.fromTag = page;
        return this;
    }

    public LivePermissionEvent setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public LivePermissionEvent setGameMode(int gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }
}
