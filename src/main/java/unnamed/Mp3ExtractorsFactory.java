package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.util.Map;

/**
 * An {@link ExtractorsFactory} that provides an array of extractors for the following formats:
 *
 * <ul>
 *   <li>MP3 ({@link Mp3Extractor})
 * </ul>
 */
public final class Mp3ExtractorsFactory implements ExtractorsFactory {

  /**
   * The factory has no fields, so one shared instance serves all callers.
   */
  public static final Mp3ExtractorsFactory INSTANCE = new Mp3ExtractorsFactory();

  @Override
  public Extractor[] createExtractors() {
    return Mp3Extractor.a();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    // The Uri and response headers are handed on together with this factory.
    return ExtractorUtils.createExtractorsWith(this, uri, responseHeaders);
  }

}
