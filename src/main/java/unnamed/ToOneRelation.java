/*
 * Field annotation naming a join property; SOURCE retention drops it from class files, leaving it
 * to annotation processors.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注明与其关联的属性
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface ToOneRelation {

    String joinProperty() default "";

}
