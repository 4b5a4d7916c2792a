/*
 * Shared ExtractorsFactory with no fields. The no-argument createExtractors returns whatever
 * Ac4Extractor.a() gives. The Uri-and-Map overload goes through
 * ExtractorUtils.createExtractorsWith, which ignores both arguments and calls the no-argument form
 * back.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;

import java.util.Map;

public final class Ac4ExtractorFactory implements ExtractorsFactory {
    public static final Ac4ExtractorFactory INSTANCE = new Ac4ExtractorFactory();

    @Override
    public final Extractor[] createExtractors() {
        return Ac4Extractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractorsWith(this, uri, map);
    }
}
