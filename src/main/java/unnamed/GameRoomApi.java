package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixdevex.game.base.GameBaseContext;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.Map;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0t\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u001c\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\0\n\u0002\u0010$\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001JG\u0010\r\u001a\u00020\u000b2\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u00022/\u0010\f\u001a+\u0012\u0004\u0012\u00020\u0006\u0012\u001b\u0012\u0019\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0002\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(\n\u0012\u0004\u0012\u00020\u000b0\u0005H&J`\u0010\u0018\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u0012\u001a\u00020\u00102\u0006\u0010\u0013\u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u00102\b\u0010\u0015\u001a\u0004\u0018\u00010\u00102\b\u0010\u0016\u001a\u0004\u0018\u00010\u00102\u001a\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0017\u0012\u0004\u0012\u00020\u000b0\u0005H&J<\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u001c\u001a\u00020\u001b2\u001a\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u001d\u0012\u0004\u0012\u00020\u000b0\u0005H&J,\u0010\u001f\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u001a\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0017\u0012\u0004\u0012\u00020\u000b0\u0005H&J4\u0010 \u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u00102\u001a\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0017\u0012\u0004\u0012\u00020\u000b0\u0005H&J$\u0010\"\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0012\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000b0!H&JQ\u0010%\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\b\u0010\u001a\u001a\u0004\u0018\u00010\u00192\b\u0010#\u001a\u0004\u0018\u00010\u00192\b\u0010$\u001a\u0004\u0018\u00010\u00102\u001a\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0012\u0004\u0012\u00020\u000b0\u0005H&\u00a2\u0006\u0004\b%\u0010&JO\u0010'\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\b\u0010\u001a\u001a\u0004\u0018\u00010\u00192\b\u0010#\u001a\u0004\u0018\u00010\u00192\b\u0010$\u001a\u0004\u0018\u00010\u00102\u0018\u0010\f\u001a\u0014\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0019\u0012\u0004\u0012\u00020\u000b0\u0005H&\u00a2\u0006\u0004\b'\u0010&J4\u0010)\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010(\u001a\u00020\u001b2\u0006\u0010#\u001a\u00020\u00192\u0012\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000b0!H&JD\u0010-\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010#\u001a\u00020\u00192\u0006\u0010*\u001a\u00020\u00102\u0006\u0010+\u001a\u00020\u00102\u0006\u0010,\u001a\u00020\u00102\u0012\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000b0!H&J9\u0010/\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2'\u0010\f\u001a#\u0012\u0004\u0012\u00020\u0006\u0012\u0013\u0012\u00110\u0010\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(.\u0012\u0004\u0012\u00020\u000b0\u0005H&J$\u00100\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0012\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000b0!H&J$\u00101\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0012\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000b0!H&J(\u00105\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u00102\u001a\u00020\u001b2\u0006\u00103\u001a\u00020\u00102\u0006\u00104\u001a\u00020\u0010H&J\u0010\u00106\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000eH&J4\u00108\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u00107\u001a\u00020\u001b2\u001a\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0012\u0004\u0012\u00020\u000b0\u0005H&J$\u00109\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0012\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u000b0!H&JC\u0010;\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010:\u001a\u00020\u00012)\u0010\f\u001a%\u0012\u0004\u0012\u00020\u0006\u0012\u0015\u0012\u0013\u0018\u00010\u0019\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(#\u0012\u0004\u0012\u00020\u000b0\u0005H&J\u0018\u0010<\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u0019H&J\u0018\u0010=\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u0019H&JC\u0010@\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u00192)\u0010\f\u001a%\u0012\u0004\u0012\u00020\u0006\u0012\u0015\u0012\u0013\u0018\u00010>\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(?\u0012\u0004\u0012\u00020\u000b0\u0005H&JU\u0010D\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\f\u0010B\u001a\b\u0012\u0004\u0012\u00020\u00100A25\u0010\f\u001a1\u0012\u0004\u0012\u00020\u0006\u0012!\u0012\u001f\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u0019\u0018\u00010C\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(?\u0012\u0004\u0012\u00020\u000b0\u0005H&\u00a8\u0006E", d2 = {"Lej2;",
        "", "", "Lzq0;", "games", "Lkotlin/Function2;", "Lwk2;", "Lbr0;", "Lsm2;", "name", "models", "Lhq3;",
        "responseCallback", "s", "Lcom/ixdevex/game/base/a;", "ppGameManager", "", "peoples", "modelType", "amount",
        "isprop", "raceId", "raceLevel", "Lat0;", "h", "", "roomId", "", "userType", "Lot0;", "o", "r", "f",
        "Lkotlin/Function1;", "p", "uid", "authOpenId", "j",
        "(Lcom/ixdevex/game/base/a;Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/String;Ljm0;)V", "m", "source", "i",
        "vipRoomId", "roomType", "roomPrice", "g", "code", "d", "e", "v", "configId", "gameOrderId", "resultUrl", "u",
        "l", "pageNum", "a", "n", "obj", "k", "t", "q", "Lrr0;", "model", "c", "", "openIds", "", "b",
        "ppgameprotocol_release"}, k = 1, mv = {1, 5, 1})
/**
 * The game room's server calls as the game processors make them; each answers through its
 * callback with Failure, or Empty and the data (null when the reply held none).
 */
public interface GameRoomApi {
    void queryGameModel(@NonNull GameBaseContext context, int pageNum, @NonNull Function2<? super ProtoResultState, ? super Object, Unit> responseCallback);

    void queryUidsByOpenIds(@NonNull GameBaseContext context, @NonNull List<String> openIds, @NonNull Function2<? super ProtoResultState, ? super Map<String, Long>, Unit> responseCallback);

    /** The room-type query of a room: its game mode (RoomGameModeInfo.getRoomType()). */
    void fetchRoomModel(@NonNull GameBaseContext context, long roomId, @NonNull Function2<? super ProtoResultState, ? super RoomGameModeInfo, Unit> completionHandler);

    void requestVerifyCode(@NonNull GameBaseContext context, @NonNull Function2<? super ProtoResultState, ? super String, Unit> responseCallback);

    void logout(@NonNull GameBaseContext context, @NonNull Function1<? super ProtoResultState, Unit> responseCallback);

    void queryPlayerInfo(@NonNull GameBaseContext context, @NonNull String roomId, @NonNull Function2<? super ProtoResultState, ? super GameMatchResult, Unit> responseCallback);

    void createVipRoom(@NonNull GameBaseContext context, long uid, @NonNull String vipRoomId, @NonNull String roomType,
           @NonNull String roomPrice, @NonNull Function1<? super ProtoResultState, Unit> responseCallback);

    void queryRaceResult(@NonNull GameBaseContext context, @NonNull String peoples, @NonNull String modelType, @NonNull String amount,
           @NonNull String isprop, @Nullable String raceId, @Nullable String raceLevel, @NonNull Function2<? super ProtoResultState, ? super GameMatchResult, Unit> responseCallback);

    void joinRoom(@NonNull GameBaseContext context, int source, long uid, @NonNull Function1<? super ProtoResultState, Unit> responseCallback);

    void authenticateUser(@NonNull GameBaseContext context, @Nullable Long roomId, @Nullable Long uid, @Nullable String authOpenId,
           @NonNull Function2<? super ProtoResultState, ? super Object, Unit> responseCallback);

    /** The room profile card under the name the open-profile processors use. */
    default void getChatroomProfile(@NonNull GameBaseContext context, @Nullable Long roomId, @Nullable Long uid, @Nullable String authOpenId,
           @NonNull Function2<? super ProtoResultState, ? super Object, Unit> responseCallback) {
        authenticateUser(context, roomId, uid, authOpenId, responseCallback);
    }

    void requestFollow(@NonNull GameBaseContext context, @NonNull Object obj, @NonNull Function2<? super ProtoResultState, ? super Long, Unit> responseCallback);

    void disconnect(@NonNull GameBaseContext context);

    void verifyAccount(@NonNull GameBaseContext context, @Nullable Long roomId, @Nullable Long uid, @Nullable String authOpenId,
           @NonNull Function2<? super ProtoResultState, ? super Long, Unit> responseCallback);

    /** Entering a game's live room is the same account check: it answers the room owner's uid. */
    default void requestEnterRoom(@NonNull GameBaseContext context, @Nullable Long roomId, @Nullable Long uid, @Nullable String authOpenId,
           @NonNull Function2<? super ProtoResultState, ? super Long, Unit> responseCallback) {
        verifyAccount(context, roomId, uid, authOpenId, responseCallback);
    }

    void queryServerTime(@NonNull GameBaseContext context, @NonNull Function1<? super ProtoResultState, Unit> responseCallback);

    void purchaseItem(@NonNull GameBaseContext context, long roomId, int userType, @NonNull Function2<? super ProtoResultState, ? super GameRoomInfo, Unit> responseCallback);

    void loadConfig(@NonNull GameBaseContext context, @NonNull Function1<? super ProtoResultState, Unit> responseCallback);

    void getRoomStatus(@NonNull GameBaseContext context, long roomId);

    void queryPlayerState(@NonNull GameBaseContext context, @NonNull Function2<? super ProtoResultState, ? super GameMatchResult, Unit> responseCallback);

    void fetchGameList(@NonNull List<GameInfo> games, @NonNull Function2<? super ProtoResultState, ? super List<GameResources>, Unit> responseCallback);

    void chatRoomM1Request(@NonNull GameBaseContext context, long roomId);

    void submitOrder(@NonNull GameBaseContext context, int configId, @NonNull String gameOrderId, @NonNull String resultUrl);

    void getFollowList(@NonNull GameBaseContext context, @NonNull Function1<? super ProtoResultState, Unit> completionHandler);
}
