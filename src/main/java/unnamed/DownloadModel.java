package unnamed;

/**
 * The download progress of one game package or room resource: its key (the game key the rows are
 * tagged with) and the progress in percent (0..100).
 */
public class DownloadModel {
    public String key;
    public int progress;
    public String json;
    /** A game of the games list: the module's game and its shown hot score. */
    public com.ixdevex.uplive.proto.FeedGameMergeList.ModuleGameInfo game;
    public long score;

    public DownloadModel() {
    }

    public DownloadModel(String key, int progress) {
        this.key = key;
        this.progress = progress;
    }

    public com.ixdevex.uplive.proto.FeedGameMergeList.ModuleGameInfo getGame() {
        return game;
    }

    public void setGame(com.ixdevex.uplive.proto.FeedGameMergeList.ModuleGameInfo game) {
        this.game = game;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
