package unnamed;


/** Told when the avatar scene has taken new avatar data, and when an avatar in it has loaded. */
public interface AvatarDataUpdateCallback {
    void onAvatarDataUpdate(boolean isSuccess);

    /** The avatar at index finished loading (isSuccess false when it failed). */
    default void onAvatarLoaded(boolean isSuccess, int index) {
    }
}
