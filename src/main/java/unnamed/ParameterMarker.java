/*
 * When applied to a package or type, TypeQualifierDefault makes its NullnessQualifier the default
 * for every parameter inside it; runtime retention keeps it readable by reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.TypeQualifierDefault;

@TypeQualifierDefault(ElementType.PARAMETER)
@NullnessQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterMarker {
}
