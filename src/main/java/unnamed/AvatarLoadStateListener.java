package unnamed;


/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface AvatarLoadStateListener {
    default void onLoadProgress(float progress) {
    }

    default void onLoadFinish(boolean isSuccess) {
    }

    default void onLoadStart() {
    }
}
