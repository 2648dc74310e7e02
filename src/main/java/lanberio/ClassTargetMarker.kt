/*
 * Source-only class marker, internal to its module and discarded at compilation.
 */
package lanberio

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@SinceKotlin("1.6")
internal annotation class ClassTargetMarker
