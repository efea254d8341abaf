package app.dispatch

import app.error.ErrorUtils
import app.bridge.ActionRouter
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.network.entity.RemoteActionUrl
import app.delivery.DeliveryEntityMapper
import app.mapper2.PeldarexEntityMapper
import com.peldarex.android.core.common.entity.ShippingInstructions
import com.peldarex.android.core.network.entity.delivery.RemoteShippingInstructions
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.UnknownComponentDiscoverItem
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteContent
import com.peldarex.android.core.network.entity.RemoteHelpSuggestion
import com.peldarex.android.core.common.entity.search.Suggestion
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * One Function whose mapping is picked by kind; taskOwner is the service whose response it maps.
 * Kind 5 turns the discover screen's response into the feed's component rows, with the mapper of
 * the discover service (a MultiTaskHandler holding PeldarexApi2 and PeldarexEntityMapper).
 */
class ResponseMapper3(val taskOwner: Any, val kind: Int) : Function<Any, Any>, Consumer<Any> {

    /**
     * Kind 25: taskOwner is the location quick filter sheet; the range that its seek bar settled
     * on becomes the selected range.
     */
    override fun accept(value: Any) {
        (taskOwner as LocationQuickFilterBottomSheet).locationFilterViewModel().intervalSelection.value = value as Int
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            2 -> helpSuggestions(input as PeldarexResponse<*>)
            5 -> discoverComponents(input as PeldarexResponse<*>)
            6 -> markedSeen(input as PeldarexResponse<*>)
            // The PayPal benefit page (9) and the merchant connect URL (10) are string results.
            9, 10 -> ResponseMapper.stringResultOrEmpty.apply(input)
            // The chat's sent message (ChatViewModel.submitActivity): the chat that the answer holds, through the chat service.
            18 -> (taskOwner as ChatService).mapChat(input as PeldarexResponse<com.peldarex.android.core.network.entity.RemoteChat>)
            14 -> resolvedActions(input as PeldarexResponse<*>)
            26 -> shippingInstructions(input as PeldarexResponse<*>)
            else -> throw IllegalArgumentException("No response mapping of kind $kind")
        }
    }

    /**
     * Kind 6: taskOwner is the inbox item that was marked read; a failed response throws its
     * errors, otherwise the item comes back as seen.
     */
    fun markedSeen(response: PeldarexResponse<*>): InboxItem {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        return (taskOwner as InboxItem).copy(isSeen = true)
    }

    /**
     * Kind 14 (UrlRouter): the actions of a resolved url, read from the "json" parameter of the url
     * that the answer holds. A failed response throws its errors.
     */
    fun resolvedActions(response: PeldarexResponse<*>): List<PeldarexAction> {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        return ActionRouter.parseActionsFromUrl((response.result as RemoteActionUrl?)?.url)
    }

    /**
     * Kind 26: the delivery price estimator's shipping instructions, mapped by the delivery mapper
     * of taskOwner (a MultiTaskHandler holding PeldarexApi2 and DeliveryEntityMapper). A failed
     * response throws its errors.
     */
    fun shippingInstructions(response: PeldarexResponse<*>): ShippingInstructions {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        val mapper = (taskOwner as MultiTaskHandler).secondary as DeliveryEntityMapper
        return mapper.map(response.result as RemoteShippingInstructions) as ShippingInstructions
    }

    /**
     * Kind 2 (FindHelpActivity's search, taskOwner the HelpService): the help articles found, as
     * suggestions; entries without an id or title are dropped. A failed response throws its errors.
     */
    fun helpSuggestions(response: PeldarexResponse<*>): Array<Suggestion> {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        return (response.result as List<*>?).orEmpty().map { it as RemoteHelpSuggestion }
            .filter { it.id != null && it.title != null }.map { Suggestion(it.id!!, it.title!!) }.toTypedArray()
    }

    /**
     * A failed response throws its errors. Components the app can't show map to unknown items and
     * are dropped, so every returned row has a view type.
     */
    fun discoverComponents(response: PeldarexResponse<*>): List<DiscoverItem> {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        val mapper = (taskOwner as MultiTaskHandler).secondary as PeldarexEntityMapper
        val content = (response.result as RemoteContent?)?.content.orEmpty()
        return content.map { mapper.map(it) as DiscoverItem }.filter { it !is UnknownComponentDiscoverItem }
    }
}
