package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character set the app reads and writes text in. */
public class AppCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
