/*
 * Immutable per-category sorting record: a default sort plus a list of sort entries.
 */
package app.repository.schema

data class RoomCategorySorting(
    val categoryKey: String,
    val defaultSort: String,
    val categorySortingList: List<String>
)
