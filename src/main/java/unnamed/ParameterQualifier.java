package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Applies the non-null qualifier to parameters by default.
 */
@NonNullCheck
@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifierDefault(ElementType.PARAMETER)
public @interface ParameterQualifier {
}
