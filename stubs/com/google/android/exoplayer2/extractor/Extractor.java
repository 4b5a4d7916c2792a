// Stand-in for ExoPlayer's Extractor (served as an AAR): reads one container format into tracks. The player
// stand-in decodes nothing, so no extractor is ever run here and none of its reading steps is called.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
