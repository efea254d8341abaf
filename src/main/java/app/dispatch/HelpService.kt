/*
 * Maps help, search-suggestion and shipping-address data from the network into app entities. The
 * instance side wraps PeldarexApi2 and turns remote suggestions into SearchSuggestion lists. The
 * companion holds stateless converters. toHelpSections walks the section tree recursively and
 * calls toPeldarexActions to build each topic's actions from its action ids and params.
 */
package app.dispatch

import app.bridge.ActionRouter
import app.compat.ViewUtils2
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi2
import com.peldarex.android.core.common.entity.SearchSuggestion
import com.peldarex.android.core.common.entity.ShippingAddress
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.help.Section
import com.peldarex.android.core.common.entity.help.Topic
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteParamsAction
import com.peldarex.android.core.network.entity.RemoteSection
import com.peldarex.android.core.network.entity.RemoteShippingAddress
import com.peldarex.android.core.network.entity.RemoteSuggestion
import com.peldarex.android.core.network.entity.RemoteTopic
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class HelpService {
    val peldarexService: PeldarexApi2

    constructor(peldarexService: PeldarexApi2, variant: Int) {
        this.peldarexService = peldarexService
    }

    constructor(peldarexService: PeldarexApi2, actionRouter: ActionRouter) {
        this.peldarexService = peldarexService
    }

    /**
     * Each suggestion keeps the query it came from. A null label or sublabel becomes an empty
     * string, and ActionRouter parses the action URL into actions.
     */
    fun toSearchSuggestions(suggestions: List<RemoteSuggestion>, query: String): List<SearchSuggestion> {
        return suggestions.map {
            SearchSuggestion(
                rawQuery = query,
                label = it.label ?: "",
                sublabel = it.sublabel ?: "",
                actions = ActionRouter.parseActionsFromUrl(it.action)
            )
        }
    }

    /** The trending search terms, mapped like suggestions with no query (ActionDispatcher kind 13). */
    @Suppress("UNCHECKED_CAST")
    fun getRecentSearches(): io.reactivex.rxjava3.core.Single<List<SearchSuggestion>> =
        peldarexService.getTrendingTerms().map { ActionDispatcher(this, 13).apply(it) as List<SearchSuggestion> }

    companion object {

        /**
         * Drops null sections and any section with a null id or title. Inside a kept section it
         * drops topics with a null title, then recurses into each topic's own sections. Example:
         * [null, {id 1, title "Pay", topics [{title null}, {title "Refund"}]}] gives one Section
         * "Pay" with one Topic "Refund".
         */
        fun toHelpSections(sections: List<RemoteSection?>): List<Section> {
            return sections
                .filter { it != null && it.id != null && it.title != null }
                .map { section -> Section(
                    title = section?.title ?: "",
                    topics = (section?.topics ?: listOf())
                        .filter { it?.title != null }
                        .map { topic -> Topic(
                            id = topic?.id ?: "",
                            title = topic?.title ?: "",
                            contactFormVisible = ViewUtils2.orFalse(topic?.showContact),
                            sections = toHelpSections(topic?.sections ?: listOf()).toMutableList(),
                            phoneNumber = topic?.phoneNumber ?: "",
                            actions = toPeldarexActions(topic).toMutableList()
                        ) }.toMutableList()
                ) }
        }

        private fun toPeldarexActions(remoteTopic: RemoteTopic?): List<PeldarexAction> {
            // A null topic or a null action list yields no actions, and so does a topic that has
            // actions but no params.
            val actions = remoteTopic?.actions ?: ArrayList<String>()
            @Suppress("UNCHECKED_CAST")
            val params = (remoteTopic?.params ?: emptyMap<String, RemoteParamsAction?>()) as Map<String, RemoteParamsAction?>
            return if (actions.isEmpty()) ArrayList()
            else {
                val deeplinks = ArrayList<PeldarexAction>()
                for (actionId in actions) {
                    val action = PeldarexAction()
                    action.id = actionId ?: ""
                    // One action per id; it is added again for each param key it starts with
                    for ((key, value) in params.filterValues { it != null }) {
                        // Example: id "refund_form" with param keys "refund" and "ref" adds the
                        // same object twice and calls addParam for both params. An id that matches
                        // no key is not added at all.
                        if (actionId.startsWith(key)) {
                            action.addParam("itemId", value?.itemId)
                            action.addParam("id", value?.id)
                            deeplinks.add(action)
                        }
                    }
                }
                deeplinks
            }
        }

        fun toShippingAddress(remote: RemoteShippingAddress): ShippingAddress {
            // Copies each field by name; only default goes through ViewUtils2.orFalse.
            return ShippingAddress(
                id = remote.id,
                email = remote.email,
                name = remote.name,
                street = remote.street,
                street2 = remote.street2,
                city = remote.city,
                postcode = remote.postcode,
                countryCode = remote.countryCode,
                country = remote.country,
                default = ViewUtils2.orFalse(remote.default),
                type = remote.type,
                source = remote.source,
                phoneCountryCode = remote.phoneCountryCode,
                phoneNumber = remote.phoneNumber,
            )
        }

        /**
         * Returns Nothing, so callers can use it after an elvis or in any expression position. The
         * error carries Message display, Unknown kind and the text "Unknown error".
         */
        fun throwUnknownError(): Nothing {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}
