package app.dispatch

/**
 * A repository whose list answers MultiTaskHandler maps in apply (its list kinds): a page's
 * results become the repository's entries, for the key the list was loaded with. Nothing in the
 * tree loads such a list yet.
 */
interface ListRepository {

    fun mapResults(results: List<*>, key: String): Any

    companion object {
        @JvmStatic
        fun mapResults(repository: ListRepository, results: List<*>, key: String): Any =
            repository.mapResults(results, key)
    }
}
