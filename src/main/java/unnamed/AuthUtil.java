package unnamed;


public class AuthUtil {
    public boolean faceVerifyEnabled;

    public boolean isFaceVerifyEnabled() {
        return faceVerifyEnabled;
    }
}
