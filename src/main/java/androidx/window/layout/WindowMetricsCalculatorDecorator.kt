/*
 * Declares a test-only hook that takes a WindowMetricsCalculator and returns the calculator to use
 * in its place.
 */
package androidx.window.layout

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.TESTS)
@androidx.window.core.centurion_2
interface WindowMetricsCalculatorDecorator {
    @RestrictTo(RestrictTo.Scope.TESTS)
    @androidx.window.core.centurion_2
    fun decorate(
        calculator: WindowMetricsCalculator
    ): WindowMetricsCalculator
}
