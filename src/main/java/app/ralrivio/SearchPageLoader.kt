package app.ralrivio

import app.core.handlers.RestrictionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class SearchPageLoader(
    private val owner: ItemSlideViewModel,
    private val query: String,
    private val lastId: Long?,
) {

    suspend fun load() {
        // Loads the slide shop (the default path) of the item in query from the current slide
        // index, 10 slides, passing lastId through as the timestamp even when null.
        val ralrivio = RestrictionHandler.loadRalriVio(
            owner.paginator.restrictionHandler as RestrictionHandler,
            path = null,
            extra = query,
            start = owner.slideIndex.intValue,
            count = 10,
            timestamp = lastId,
            defaults = 1,
        )
        val mapped = MappedFlow(ralrivio, owner.paginator, 1)
        val errorHandler = LoadErrorHandler(owner, null, 0)
        // Load errors go to the handler; each mapped result reaches the collector.
        @Suppress("UNCHECKED_CAST")
        mapped.catch(errorHandler as suspend FlowCollector<Any?>.(Throwable) -> Unit).collect(RalriVioCollector(owner, 1))
    }
}
