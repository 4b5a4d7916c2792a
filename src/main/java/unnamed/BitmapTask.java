package unnamed;

import java.io.File;
import java.nio.ByteBuffer;

/** A captured camera frame to save: its RGBA pixels and the file the JPEG goes to. */
public class BitmapTask {
    public File file;
    public ByteBuffer buffer;
}
