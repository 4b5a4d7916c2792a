/*
 * Documented, runtime-retained type-qualifier annotation for CharSequence values, with a required
 * string value and a When that defaults to ALWAYS.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Documented
@javax.annotation.meta.TypeQualifier(applicableTo = CharSequence.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface CharSequenceNonnull {
    When when() default When.ALWAYS;

    String value();
}
