package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation with {@link RetentionPolicy#RUNTIME} and {@link Documented}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeDocumented {
}
