package unnamed;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Leo0;", "", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class LudoActivityConfig {
    @NeverNull
    public static final String VERSION = "7.1.0";
    @NeverNull
    public static final LudoActivityConfig INSTANCE = new LudoActivityConfig();
    @NeverNull
    public static final String LUDO_URL = "https://cdn.game-host.example/game/ludolink/activity/index.html";
    @NeverNull
    public static final String LUDO_BACKUP_URL = "https://mirror.game-host.example/game/ludolink/activity/index.html";

    private LudoActivityConfig() {
    }

}
