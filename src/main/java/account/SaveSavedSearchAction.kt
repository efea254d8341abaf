/*
 * Builds an update request from a SavedSearch and sends it through the repository's API. The
 * response goes through checkResponse, so any failure throws and the method returns true whenever
 * it finishes.
 */
package account

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.network.request.RequestChannels
import com.peldarex.android.core.network.request.RequestSavedSearch

class SaveSavedSearchAction(private val repository: SavedSearchRepository, private val search: SavedSearch) {
  suspend operator fun invoke(): Boolean {
    val id = search.id
    val name = search.name
    val keyword = search.keyword ?: ""
    // Null filters become an empty JSON array. Otherwise the stored string is parsed into a JSON
    // tree.
    val filters = search.filters?.let { repository.gson.fromJson(it, JsonElement::class.java) } ?: JsonArray()
    val channels = RequestChannels(search.channels.notification, search.channels.email)

    repository.checkResponse(repository.peldarexApi.updateSavedSearch(id, RequestSavedSearch(name, keyword, filters, channels)))
    return true
  }
}
