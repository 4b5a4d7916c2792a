package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names lint checks to skip on the marked element, like android.annotation.SuppressLint. */
@Retention(RetentionPolicy.CLASS)
public @interface LintSuppress {
    String[] value();
}
