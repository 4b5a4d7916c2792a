// Stand-in for ExoPlayer's MP3 extractor (served as an AAR). The player stand-in decodes nothing, so this
// extractor is only made, never run.
package com.google.android.exoplayer2.extractor.mp3;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Mp3Extractor implements Extractor {
    public Mp3Extractor() {
    }
}
