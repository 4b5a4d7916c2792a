// Stand-in for ExoPlayer's ResolvingDataSource (served as an AAR): a data source that lets a resolver rewrite
// each DataSpec before it is opened. Only its resolver type is named here.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class ResolvingDataSource {
    private ResolvingDataSource() {
    }

    /** Rewrites the DataSpec about to be opened. */
    public interface Resolver {
        DataSpec resolveDataSpec(DataSpec dataSpec) throws IOException;
    }
}
