package unnamed;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0002\n\0\u00a8\u0006\0", d2 = "uplive_ludoV1UpGlobalGoogleRelease", k = 2, mv = {1, 5, 1})
public final class GameFlags {

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
}
