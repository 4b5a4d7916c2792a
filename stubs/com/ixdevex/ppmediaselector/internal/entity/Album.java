// Stand-in for the maker's ppmediaselector module (a media picker): one album (media bucket) and its newest item as cover.
package com.ixdevex.ppmediaselector.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class Album {
    private final Uri cover;
    private final String displayName;
    private final long count;

    public Album(Uri cover, String displayName, long count) {
        this.cover = cover;
        this.displayName = displayName;
        this.count = count;
    }

    /** Reads a row with the columns uri, bucket_display_name and count. */
    public static Album fromCursor(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
        return new Album(uri == null ? null : Uri.parse(uri),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")), cursor.getLong(cursor.getColumnIndexOrThrow("count")));
    }

    public Uri getCover() {
        return cover;
    }

    public long getCount() {
        return count;
    }

    public String getDisplayName(Context context) {
        return displayName;
    }
}
