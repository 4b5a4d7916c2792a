// Stand-in for ExoPlayer's ExtractorsFactory (served as an AAR): makes a new set of extractors for each input.
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {
    /** A factory that makes no extractors. */
    ExtractorsFactory EMPTY = () -> new Extractor[0];

    Extractor[] createExtractors();

    /** The extractors for a given media; by default the same set as for any input. */
    default Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return createExtractors();
    }
}
