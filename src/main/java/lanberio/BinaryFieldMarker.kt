package lanberio

/**
 * This element is stored in compiled `.class` files but is not visible through runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
@MustBeDocumented
annotation class BinaryFieldMarker
