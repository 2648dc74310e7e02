/*
 * Source-only file annotation carrying a name string, discarded at compilation.
 */
package lanberio

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FILE)
@SinceKotlin("1.2")
@MustBeDocumented
annotation class FileMarker(val name: String)
