package unnamed;

/** Player settings: which kind of view a player draws into. */
public class PlayerConfig {
    public enum RenderMode {
        SURFACEVIEW(0),
        TEXTUREVIEW(1);

        public final int code;

        RenderMode(int code) {
            this.code = code;
        }
    }
}
