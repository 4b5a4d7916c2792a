package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Experimental;
import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Marks annotation classes as experimental API that requires an explicit opt-in;
 * use without opt-in is an error.
 */
@Experimental(level = Experimental.Level.ERROR)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(RetentionPolicy.CLASS)
@Documented
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0000\b\u0087\u0002\u0018\u00002\u00020\u0001B\u0000\u00a8\u0006\u0002" }, d2 = {
        "Lb20;", "", "kotlin-stdlib" }, k = 1, mv = { 1, 5, 1 })
@KotlinTarget(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@DocumentedApi
@SinceVersion(version = "1.3")
public @interface ExperimentalRequiresOptIn {
}
