package app.dispatch

import analytics.TrackedEvent
import app.compat.ViewUtils2
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.RemoteEntityMapper
import app.network.api.PeldarexApi2
import com.peldarex.android.core.common.entity.ReportReason
import com.peldarex.android.core.common.entity.ShippingAddress
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteReportReason
import com.peldarex.android.core.network.entity.RemoteShippingAddress
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * Wraps address search and shipping-rate calls; a failed response or a missing result always ends
 * in a thrown PeldarexErrorException instead of an emitted value.
 */
class ShippingAddressService {
    val peldarexService: PeldarexApi2
    // The response mapper that CallbackDispatcher2 kinds 26 and 28 read; null for the variant form.
    val mapper: Any?

    constructor(peldarexService: PeldarexApi2, variant: Int) {
        this.peldarexService = peldarexService
        this.mapper = null
    }

    constructor(peldarexService: PeldarexApi2, mapper: RemoteEntityMapper) {
        this.peldarexService = peldarexService
        this.mapper = mapper
    }

    /** The car autocomplete form of [getSuggestions]: term, make id and context. */
    fun searchAddresses(term: String, makeId: String, context: String?): Single<Array<Suggestion>> =
        getSuggestions(term, makeId, context)

    /**
     * Car make and model suggestions for the typed term, each carrying the term. An empty make id
     * searches every make; a null context is left out of the request.
     */
    fun getSuggestions(query: String, makeId: String, context: String?): Single<Array<Suggestion>> {
        return peldarexService
            .suggestCarModels(query, if (makeId.isEmpty()) null else makeId, context)
            .map { response ->
                if (!response.isSuccess) checkErrors(response.getErrors())
                response.result
                    ?.filterNotNull()
                    ?.map { Suggestion(query, it.getMakeId(), it.getModelId(), it.make ?: "", it.model ?: "", it.display ?: "") }
                    ?.toTypedArray()
                    ?: throwUnknownError()
            }
    }

    fun getShippingRates(itemId: String, postcode: String, hasDisclosed: Boolean): Single<*> {
        // The flag goes out as a string, e.g. true -> "1", false -> "0".
        val disclosed = if (hasDisclosed) "1" else "0"
        return peldarexService
            .getP2gQuotes(itemId, null, "GB", postcode, disclosed)
            .map {
                if (!it.isSuccess) checkErrors(it.getErrors())
                // A null result throws because RxJava 3 does not let a Single emit null. Each quote is
                // mapped (ListingCallback kind 4) to the ItemShippingPriceQuote that the postcode screen reads.
                it.result?.map { quote -> app.listing.ListingCallback(4).invoke(quote) } ?: throwMissingQuotesError()
            }
    }

    /** Tracks that the user blocks [otherUserId] for [reason], with the item, chat and screen it came from. */
    fun trackBlockUser(itemId: String?, otherUserId: String?, chatId: String?, trackingSource: String?, reason: String) {
        TrackedEvent("block_user").apply {
            properties["item_id"] = itemId
            properties["other_user_id"] = otherUserId
            properties["chat_id"] = chatId
            properties["source"] = trackingSource
            properties["reason"] = reason
        }.send()
    }

    /** The fetched reasons, as the children of one root reason. */
    fun toReportReason(response: PeldarexResponse<List<RemoteReportReason>>): ReportReason {
        if (!response.isSuccess) checkErrors(response.getErrors())
        return ReportReason(children = response.result?.map { RemoteEntityMapper.mapReportReason(it) } ?: throwUnknownError())
    }

    /**
     * Only the first error is shown, and a missing title or message becomes "". An empty list
     * throws the generic unknown error instead.
     */
    fun checkErrors(errors: List<ErrorResult>): Nothing {
        if (errors.isEmpty()) throwUnknownError()
        val firstError = errors[0]
        val error = PeldarexError()
        error.displayMode = ErrorDisplayMode.Message
        error.title = firstError.title ?: ""
        error.message = firstError.message ?: ""
        // Throwing inside map turns this into the Single's onError signal.
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    companion object {
        /**
         * Every field keeps its name.
         */
        fun toShippingAddress(remote: RemoteShippingAddress): ShippingAddress {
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
         * This error has a message but no title.
         */
        fun throwUnknownError(): Nothing {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }

        /**
         * Built the same way as throwUnknownError, so callers cannot tell the two apart.
         */
        fun throwMissingAddressesError(): Nothing {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }

        /**
         * Built the same way as throwUnknownError.
         */
        fun throwMissingQuotesError(): Nothing {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }

}
