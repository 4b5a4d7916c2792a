/*
 * Compile-time constants for a release, non-debug build and the player library's name.
 */
package unnamed;

public final class PlayerBuildConfig {
  public static final String buildType = "release";

  public static final boolean isDebug = false;

  public static final String playerLibraryName = "tv.danmaku.ijk.media.player_armv7a";
}
