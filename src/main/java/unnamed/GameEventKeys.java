package unnamed;

/**
 * desc   : 游戏消息 埋点key值
 */
@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Ltk2;", "", "<init>", "()V", "ppgameprotocol_release"}, k = 1, mv = {1, 5, 1})
public final class GameEventKeys {
    @NotNullValue
    public static final String CLICK_PROFILE_EVENT = "game_click_Perfile";

    @NotNullValue
    public static final String FOLLOW_EVENT = "game_follow";

    @NotNullValue
    public static final String END_FOLLOW_EVENT = "game_end_follow";

    @NotNullValue
    public static final String BULLET_CHANGE_ROOM_EVENT = "bullet_change_room";

    @NotNullValue
    public static final GameEventKeys INSTANCE = new GameEventKeys();

    private GameEventKeys() {

    }
}
