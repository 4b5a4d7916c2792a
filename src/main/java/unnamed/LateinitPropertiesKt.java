package unnamed;

import kotlin.NotImplementedError;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0006\"%\u0010\u0006\u001a\u00020\u0001*\u0006\u0012\u0002\b\u00030\08\u00c6\u0002@\u0007X\u0087\u0004\u00a2\u0006\f\u0012\u0004\b\u0004\u0010\u0005\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0007", d2 = {"Lpa1;", "", "a", "(Lpa1;)Z", "isInitialized$annotations", "(Lpa1;)V", "isInitialized", "kotlin-stdlib"}, k = 2, mv = {1, 5, 1})
public final class LateinitPropertiesKt {
  // Intrinsic: the compiler replaces calls to this method.
  private static final boolean a(@ParamQualifier pa1<?> property) {
    throw new NotImplementedError("Implementation is intrinsic");
  }

  @SinceVersion(version = "1.2")
  @PropertyMarker
  public static void isInitializedAnnotations(pa1 property) {}
}
