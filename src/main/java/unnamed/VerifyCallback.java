package unnamed;

/** The face-verify result listener that the verification screens pass to FaceVerifyHelper.startVerify. */
public interface VerifyCallback extends FaceVerifyCallback {
}
