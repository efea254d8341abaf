package app.ralrivio

import app.core.handlers.RestrictionHandler

internal class SearchPageLoader(
    private val owner: ItemSlideViewModel,
    private val query: String,
    private val lastId: Long?,
) {

    suspend fun load() {
        // Loads the page at the current slide index, passing lastId through as color even when
        // null.
        val ralrivio = (owner.paginator.restrictionHandler as RestrictionHandler).loadRalriVio(
            page = owner.slideIndex.intValue,
            query = query,
            restriction = 10,
            color = lastId,
        )
        val mapped = MappedFlow(ralrivio, owner.paginator, 1)
        val errorHandler = LoadErrorHandler(owner, null, 0)
        // Load errors go to the handler; each mapped result reaches the collector.
        qf.z_2(mapped, errorHandler).collect(RalriVioCollector(owner, 1))
    }
}
