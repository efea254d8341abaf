/*
 * Fetches listable category trees from the repository's API for an optional id, returned as the
 * API gives them.
 */
package account

class FetchLocationLambda(
    private val repository: CascaderRepository,
    private val id: String?,
) {
    suspend operator fun invoke(): List<ListableCategoryTree> {
        return repository.api.getListableCategories(id)
    }
}
