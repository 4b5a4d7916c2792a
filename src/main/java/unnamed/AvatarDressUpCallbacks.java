package unnamed;

import com.ixdevex.uplive.live.avatar.model.UserAvatarModel;

/**
 * Hears how the avatar scene loads: the wait before the avatar data is there (prepare), the
 * model once read, the scene's load start, progress (0..1) and end, and when its resources or
 * the avatar model changed. A page overrides the steps it shows.
 */
public interface AvatarDressUpCallbacks {
    default void onLoadPrepare() {
    }

    default void onAvatarModelLoaded(UserAvatarModel model) {
    }

    default void onLoadStart() {
    }

    default void onLoadProgress(float progress) {
    }

    default void onLoadFinish(boolean isSuccess) {
    }

    default void onResourceUpdate() {
    }

    default void onAvatarModelUpdate(UserAvatarModel model) {
    }

    /** The dress-up panel over the scene was shown, hidden, or closed. */
    default void onAvatarDressUpShow() {
    }

    default void onAvatarDressUpHide() {
    }

    default void onAvatarDressUpDismiss() {
    }
}
