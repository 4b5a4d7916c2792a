/*
 * Holds one string id, the same value as AppResources2.String.a.
 */
package unnamed;

public final class StringResources {
  private StringResources() {
  }

  public static final class String {
    public static final int a = 0x7f11006d;

    private String() {}
  }
}
