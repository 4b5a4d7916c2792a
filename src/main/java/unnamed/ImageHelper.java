package unnamed;

import android.text.TextUtils;

/** Turns an image reference (a web url, or a file the app downloaded) into a url an image view loads. */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static String toUrl(String image) {
        if (TextUtils.isEmpty(image) || image.contains("://")) return image;
        return "file://" + image;
    }
}
