package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads the media picker's images into its views. */
public interface MediaImageLoader {
    void loadThumbnail(Context context, int resize, Drawable placeholder, SimpleDraweeView view, Uri uri);
}
