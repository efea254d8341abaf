package app.resources3

/**
 * Bridge, not a stand-in: CustomSpaces (Java) calls Compose's Dp under its JVM member names
 * (constructor-impl, equals-impl0, hashCode-impl, toString-impl), which Java source can't spell.
 * Each forwards to androidx.compose.ui.unit.Dp.
 */
object Dp {
    @JvmStatic
    fun constructor_impl(value: Float): Float = androidx.compose.ui.unit.Dp(value).value

    @JvmStatic
    fun equals_impl0(first: Float, second: Float): Boolean =
        androidx.compose.ui.unit.Dp(first) == androidx.compose.ui.unit.Dp(second)

    @JvmStatic
    fun hashCode_impl(value: Float): Int = androidx.compose.ui.unit.Dp(value).hashCode()

    @JvmStatic
    fun toString_impl(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()
}
