package app.query

/**
 * Turns a query string into its outcome (MultiStepCollector kind 1 emits what [resolve] returns
 * for each query it collects).
 */
fun interface QueryResolver {
    suspend fun resolve(query: String): Result<Any?>
}
