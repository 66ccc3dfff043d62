/* Stand-in for the breezes ORM (not served): a public field stored as one column. */
package info.breezes.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean primaryKey() default false;

    boolean uniqueIndex() default false;

    String defaultValue() default "";
}
