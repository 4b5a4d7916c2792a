package unnamed;

import com.ixdevex.uplive.live.balloon.model.BalloonConfigModel;
import com.ixdevex.uplive.proto.game.GameConfig;

import java.util.List;

/**
 * The balloon game of a room as the balloon dialogs show it: broadcast lines, the poke options
 * (times and diamonds), the prize pool, what a purchase buys and sends, and the room and anchor the
 * chosen poke is for.
 */
public class ActionCallback {
    /** What a draw buys and sends, and the rules text. */
    public static class BuyConfig {
        public String buyurl;
        public String buytitle;
        public String sendurl;
        public String sendtitle;
        public String explain;
    }

    public List<String> broadcastMessages;
    public List<GameConfig.PokeTimesConfig> pokeConfigs;
    public BalloonConfigModel prizePool;
    public BuyConfig buyConfig;
    /** The poke option the user tapped. */
    public GameConfig.PokeTimesConfig pokeConfig;
    public long roomId;
    public long authorUid;
    public long acUid;

    /** The chosen poke option (times, diamond count). */
    public GameConfig.PokeTimesConfig getPokeTimesConfig() {
        return pokeConfig;
    }
}
