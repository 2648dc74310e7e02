/*
 * Method annotation kept at run time, readable by reflection, carrying one String value and marked
 * with constrictive.ValueAnnotation.
 */
package welrario;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 每個函數可能有別名
 *
 */
@constrictive.ValueAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Label {
    String value();
}
