package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

/**
 * An {@link ExtractorsFactory} that provides an {@link Ac3Extractor}.
 */
public final class Ac3ExtractorsFactory implements ExtractorsFactory {

  /**
   * A stateless shared factory instance.
   */
  public static final Ac3ExtractorsFactory INSTANCE = new Ac3ExtractorsFactory();

  /** Returns an array containing an instance of each of the extractors. */
  @Override
  public Extractor[] createExtractors() {
    // Each call builds a new array and a new extractor, so extractors are never shared between
    // inputs.
    return new Extractor[] {
      new Ac3Extractor(),
    };
  }
}
