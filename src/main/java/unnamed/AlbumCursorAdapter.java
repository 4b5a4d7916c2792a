/*
 * Binds each row of an album cursor to an inflated list item: newView inflates the layout, and
 * bindView builds an Album from the cursor's current row and fills in the name, media count and
 * cover. Both constructors read a placeholder drawable from the context theme once, and bindView
 * hands that same drawable to the shared image engine for every cover.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.ixdevex.ppmediaselector.internal.entity.Album;
import com.ixdevex.ppmediaselector.internal.entity.SelectorConfig;
import com.facebook.drawee.view.SimpleDraweeView;

public class AlbumCursorAdapter extends CursorAdapter {
    private final Drawable placeholderDrawable;

    public AlbumCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

        // The placeholder comes from a theme attribute, so it follows the activity's styling.
        // getDrawable returns null when the theme does not define the attribute. The TypedArray is
        // recycled right after the single read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                new int[]{MediaSelectorR.attr.album_thumbnail_placeholder});
        this.placeholderDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    public AlbumCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                new int[]{MediaSelectorR.attr.album_thumbnail_placeholder});
        this.placeholderDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.fromCursor(cursor);
        TextView vName = (TextView) view.findViewById(MediaSelectorR.id.album_name);
        vName.setText(album.getDisplayName(context));
        TextView vCount = (TextView) view.findViewById(MediaSelectorR.id.album_media_count);
        vCount.setText(String.valueOf(album.getCount()));
        // The thumbnail size is read in pixels from a dimension resource on every bind. The cover
        // view is cast to SimpleDraweeView, so the item layout must use that view type for
        // album_cover.
        SelectorConfig.getInstance().imageEngine.loadThumbnail(context,
                    context.getResources().getDimensionPixelSize(MediaSelectorR.dimen.album_thumbnail_size),
                    this.placeholderDrawable, (SimpleDraweeView) view.findViewById(MediaSelectorR.id.album_cover), album
                            .getCover());

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list view attaches the returned row itself.
        return LayoutInflater.from(context).inflate(MediaSelectorR.layout.album_list_item, parent, false);
    }
}
