package unnamed;

import android.content.Context;

import com.ixdevex.ppmediaselector.MimeType;
import com.ixdevex.ppmediaselector.internal.entity.Item;

import java.util.Set;

/** A check the media picker runs on each picked item of the given types; a message means "not allowed". */
public interface MediaFilter {
    Set<MimeType> constraintTypes();

    /** Null lets the item through; otherwise the message tells why it can't be picked. */
    NotifyMessage filter(Context context, Item item);
}
