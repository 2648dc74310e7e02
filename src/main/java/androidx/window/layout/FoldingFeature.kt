/*
 * Declares a folding display feature that reports whether it separates content, its orientation,
 * its occlusion type and its state. Each of the last three is one of a fixed set of constants.
 */
package androidx.window.layout

interface FoldingFeature : DisplayFeature {

    fun isSeparating(): Boolean
    fun orientation(): Orientation
    fun occlusionType(): OcclusionType
    val state: State

    /**
     * The private constructor means the companion constants are the only instances, and with no
     * equals override, == compares identity. Callers therefore test a state against FLAT or
     * HALF_OPENED.
     */
    class State private constructor(private val label: String) {
        companion object {
            /**
             * The flat state.
             */
            @JvmField
            val FLAT: State = State("FLAT")

            /**
             * The half-opened state.
             */
            @JvmField
            val HALF_OPENED: State = State("HALF_OPENED")
        }

        /**
         * The label is the constant's own name, so FLAT prints as "FLAT".
         */
        override fun toString(): String {
            return label
        }
    }

    class Orientation private constructor(private val label: String) {
        companion object {
            /**
             * The orientation is vertical.
             */
            @JvmField
            val VERTICAL: Orientation = Orientation("VERTICAL")

            /**
             * The orientation is horizontal.
             */
            @JvmField
            val HORIZONTAL: Orientation = Orientation("HORIZONTAL")
        }

        override fun toString(): String {
            return label
        }
    }

    class OcclusionType private constructor(private val label: String) {
        companion object {
            @JvmField
            val NONE: FoldingFeature.OcclusionType = FoldingFeature.OcclusionType("NONE")
            @JvmField
            val FULL: FoldingFeature.OcclusionType = FoldingFeature.OcclusionType("FULL")
        }

        override fun toString(): String {
            return label
        }
    }
}
