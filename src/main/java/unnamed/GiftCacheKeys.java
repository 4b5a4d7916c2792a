package unnamed;

/** Keys of the cached gift lists (GiftCacheModel rows): one row per gift scene. */
public final class GiftCacheKeys {
    private GiftCacheKeys() {
    }

    /** The row id (the sence column) the gift list of a scene is stored under. */
    public static long idForScene(int scene) {
        return GiftSceneMapper.INSTANCE.toGiftScene(scene);
    }
}
