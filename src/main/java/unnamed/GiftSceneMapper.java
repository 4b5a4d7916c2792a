package unnamed;

/**
 * The gift scene a room asks gift lists and sends under, from its live scene (0 a public live,
 * 3 a private room, 6 a PK room, 13 a game room). The gift APIs take the live scene ids as they
 * are, so each scene maps to itself.
 */
public class GiftSceneMapper {
    public static final GiftSceneMapper INSTANCE = new GiftSceneMapper();

    public int toGiftScene(int liveScene) {
        return liveScene;
    }
}
