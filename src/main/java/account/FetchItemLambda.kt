/*
 * Fetches filterable category trees from the repository's API for an optional id, with no mapping.
 */
package account

class FetchItemLambda(
    private val repository: CascaderRepository,
    private val id: String?
) {

    suspend operator fun invoke(): List<FilterableCategoryTree> {
        return repository.api.getFilterableCategories(id)
    }
}
