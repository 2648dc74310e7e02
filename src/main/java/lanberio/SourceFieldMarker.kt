package lanberio

/**
 * This element is visible only in source code and is removed from compiled `.class` files.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD)
@MustBeDocumented
annotation class SourceFieldMarker
