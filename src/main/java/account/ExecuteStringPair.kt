/*
 * Passes the user id and email to searchFilterableCategories and returns its response as is, with
 * no mapping or error handling.
 */
package account

class ExecuteStringPair(
    private val repository: CascaderRepository,
    private val userId: String,
    private val email: String
) {
    suspend operator fun invoke() = repository.api.searchFilterableCategories(userId, email)
}
