/*
 * One analytics property: a key, its value (which may be null) and that value's type.
 */
package app.analytics2

data class ScreenProperty(
    val key: String,
    val value: Any?,
    val type: ValueType
)
