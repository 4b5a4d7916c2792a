/*
 * Static helpers around ExtractorsFactory: one funnels a factory's Uri-and-Map call into its
 * no-argument createExtractors, and two hand out empty extractor arrays.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorUtils {
    // Touches ExtractorsFactory so that its static state is initialized.
    static {
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    /**
     * uri and map are ignored, so every source gets the same extractors the factory makes without
     * arguments.
     */
    public static Extractor[] createExtractorsWith(ExtractorsFactory extractorsFactory, Uri uri, Map map) {
        return extractorsFactory.createExtractors();
    }

    public static Extractor[] getEmptyExtractors() {
        return createEmptyExtractors();
    }

    public static Extractor[] createEmptyExtractors() {
        return new Extractor[0];
    }
}
