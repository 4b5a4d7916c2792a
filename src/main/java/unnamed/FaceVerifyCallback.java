package unnamed;

/** The outcome of a face-verification run started by FaceVerifyHelper.startVerify. */
public interface FaceVerifyCallback {
    void onWaitForResult();

    void onError();

    void onSuccess();

    void onCancel();
}
