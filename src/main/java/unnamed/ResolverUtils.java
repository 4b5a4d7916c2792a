/*
 * Hands back the same uri object it receives, whatever resolver is passed.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class ResolverUtils {
    public static Uri resolve(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
