/*
 * Kept in class files but not at run time; it can mark types, fields, methods, parameters,
 * constructors and local variables.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Lint suppression (as android.annotation.SuppressLint) under the name UserSession uses. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE})
public @interface SuppressLintCompat {
    // No default: each use must name the checks.
    String[] value();
}
