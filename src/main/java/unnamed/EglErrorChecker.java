package unnamed;

import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;

public class EglErrorChecker {

    /**
     * Checks for an EGL error and throws if one occurred.
     *
     * @param op Operation description.
     */
    public static void checkEglError(String op, EGL10 egl) {
        int error;
        // Reads a single error code. Locale.US keeps the hex output fixed across devices, so 300
        // always prints as 0x12c.
        if ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            String msg = String.format(Locale.US, "%s: EGL error: 0x%x", op, error);
            Logger.print(msg);
            throw new RuntimeException(msg);
        }
    }

}
