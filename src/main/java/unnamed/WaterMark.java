package unnamed;

import android.graphics.Bitmap;

/**
 * The watermark drawn into recorded videos: the logo image placed at (x, y) with the given width, all
 * as fractions of the video frame, and the ID text image (rightImage) beside it.
 */
public class WaterMark {
    public Bitmap image;
    public Bitmap rightImage;
    public float x;
    public float y;
    public float width;
}
