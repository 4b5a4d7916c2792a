/*
 * Runtime-retained annotation marking a value as non-null, with a when() qualifier that defaults
 * to ALWAYS. The nested Checker maps null to NEVER and anything else to ALWAYS, and ignores the
 * annotation's own setting.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.a
public @interface NonNullCheck {
    When when() default When.ALWAYS;

    public static class Checker implements Validator<NonNullCheck> {
        @Override
        public When check(NonNullCheck nonnullcheck, Object value) {
            return value == null ? When.NEVER : When.ALWAYS;
        }
    }
}
