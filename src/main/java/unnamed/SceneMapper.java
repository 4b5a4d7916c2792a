package unnamed;

/** Gift-list scenes as the gift cache table keys them (the same id MallDao stores a list under). */
public final class SceneMapper {
    private SceneMapper() {
    }

    public static int toDbScene(int scene) {
        return (int) GiftCacheKeys.idForScene(scene);
    }
}
