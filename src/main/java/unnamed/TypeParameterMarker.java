package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Marker for type parameters.
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
@KotlinTarget(allowedTargets = AnnotationTarget.TYPE_PARAMETER)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface TypeParameterMarker {
}
