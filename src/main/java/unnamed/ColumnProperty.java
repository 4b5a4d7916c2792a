package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the DB column type of a field and the converter between the field and that column type.
 */

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
public @interface ColumnProperty {

    /**
     * Define column type.
     * 设置字段类型
     */
    Class columnType();

    /**
     * Convert between columnType and attribute type.
     * 属性与数据库字段类型转换器
     */
    Class<? extends Converter> converter();

}
