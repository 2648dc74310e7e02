/*
 * Method annotation kept at run time, readable by reflection, carrying one long value and marked
 * with constrictive.ValueAnnotation.
 */
package welrario;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 標識函數的有效時間
 */
@constrictive.ValueAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Deadline {
    long value();
}
