/*
 * Immutable id and name pair, compared by value as a data class.
 */
package app.repository.schema

data class RoomCarProperty(
    val id: String,
    val name: String
)
