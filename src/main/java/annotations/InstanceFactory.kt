package annotations

/**
 * Marks the function that makes a class's single instance.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class InstanceFactory
