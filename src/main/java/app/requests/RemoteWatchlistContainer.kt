/*
 * Holds a total item count next to an untyped list of remote items.
 */
package app.requests

data class RemoteWatchlistContainer(
    val totalItems: Int,
    val remoteItems: List<*>
)
