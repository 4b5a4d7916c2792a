package unnamed;

import com.sensetime.effectsavatar.avatars.model.AvatarFaceInfoModel;

/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface FaceDetectListener {
    default void onDetectFaceFrame(AvatarFaceInfoModel avatarFaceInfoModel) {
    }

    default void onDetectNotFaceFrame() {
    }
}
