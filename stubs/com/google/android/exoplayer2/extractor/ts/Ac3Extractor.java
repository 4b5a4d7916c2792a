// Stand-in for ExoPlayer's AC-3 extractor (served as an AAR). The player stand-in decodes nothing, so this
// extractor is only made, never run.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Ac3Extractor implements Extractor {
    public Ac3Extractor() {
    }
}
