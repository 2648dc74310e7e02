/*
 * Defines an opt-in marker annotation: using an API marked with it without opting in gives a
 * compiler warning, not an error.
 */
package annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.4")
annotation class OptInWarning
