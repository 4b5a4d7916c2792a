package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Nullness marker for documentation and lint; it has no effect at run time. */
@Retention(RetentionPolicy.CLASS)
public @interface NotNull {
}
