package lanberio

/**
 * This element is stored in compiled `.class` files but is not visible through runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@MustBeDocumented
annotation class FunctionMarker
