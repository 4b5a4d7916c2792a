package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Marks a value that may be null.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@WhenQualifier(when = When.MAYBE)
@QualifierAlias
public @interface NullableQualifier {
}
