/*
 * Each nested class copies one id from the app's generated R, so renaming or removing that app
 * resource breaks compilation here rather than at runtime.
 */
package unnamed;

import com.aig.ludoup.R;

/** The media picker's resources under the names its album list reads: the app's R values. */
public final class MediaSelectorR {
    /**
     * Private so the class is never instantiated; callers read only the nested constants.
     */
    private MediaSelectorR() {
    }

    public static final class attr {
        public static final int album_thumbnail_placeholder = R.attr.album_thumbnail_placeholder;
    }

    public static final class id {
        public static final int album_name = R.id.album_name;
        public static final int album_media_count = R.id.album_media_count;
        public static final int album_cover = R.id.album_cover;
    }

    public static final class dimen {
        public static final int album_thumbnail_size = R.dimen.album_thumbnail_size;
    }

    public static final class layout {
        public static final int album_list_item = R.layout.album_list_item;
    }
}
