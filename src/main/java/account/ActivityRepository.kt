/*
 * Posts an offer-acceptance form through acceptOffer and a mark-as-sold request through
 * markAsSold, then maps each answered remote item to an Item. Both calls run on the injected
 * dispatcher and branch on the NetworkResponse. A success with a result goes through
 * toRemoteItemContainer and the RemoteItemMapper, an ApiError goes to throwApiError, and anything
 * else throws an Unknown PeldarexErrorException shown as a message. The three dependencies are set
 * once in the init block and shared by both calls.
 */
package account

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import converter.toRemoteItemContainer
import mapping.filterNotNullValues
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.toFormRequestBody
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

public class ActivityRepository(dispatcher: Dispatcher, peldarexApi: PeldarexApi, mapper: RemoteItemMapper) {

    val dispatcherProvider: Dispatcher
    val api: PeldarexApi
    val mapper: RemoteItemMapper

    suspend fun postActivity(
        itemId: String?,
        buyerId: String?,
        activityId: String,
        categoryId: String?,
        payPalShippment: Boolean?,
        addressSelected: Address?,
        addressPrefix: String?,
    ): Item {
        // The form is built and the result mapped on the injected dispatcher, not on the caller's.
        return withContext(dispatcherProvider) {
            // Values are nullable, so a null itemId or buyerId leaves its key in the map with a
            // null body rather than removing the key.
            val fieldMap = mutableMapOf<String, RequestBody?>()

            fieldMap["item_id"] = itemId?.toFormRequestBody()
            activityId.let { fieldMap["activity_id"] = it.toFormRequestBody() }
            fieldMap["message"] = buyerId?.toFormRequestBody()

            val key = "payment_options[paypal]"
            // Only an explicit true sends "1"; both false and null send "0", so this key is always
            // present.
            if (payPalShippment == true) {
                fieldMap[key] = "1".toFormRequestBody()
            } else {
                fieldMap[key] = "0".toFormRequestBody()
            }

            // Address fields are sent with their keys prefixed by the given prefix
            val fieldsFromAddress = addressSelected?.let {
                // Keys become prefix plus field name, so prefix "shipping_" turns "postcode" into
                // "shipping_postcode"; a null prefix leaves names unchanged. Null address values
                // are dropped before encoding, and a phone country code of "+44" is sent as "44".
                val prefix = addressPrefix ?: ""
                mapOf(
                    "email" to it.email,
                    "name" to it.name,
                    "city" to it.city,
                    "street" to it.street,
                    "street_extended" to it.secondStreet,
                    "country" to it.country,
                    "country_code" to it.countryCode,
                    "postcode" to it.postcode,
                    "phone" to it.phoneNumber,
                    "phone_country_code" to it.phoneCountryCode?.removePrefix("+"),
                ).asSequence()
                    .map { (fieldKey, value) -> prefix + fieldKey to value }
                    .toMap()
                    .filterNotNullValues()
                    .mapValues { entry -> entry.value.toFormRequestBody() }
            } ?: emptyMap()
            // Address fields are added after the core fields, so a prefixed key equal to one of
            // them would replace it; with no address, nothing is added.
            fieldMap.putAll(fieldsFromAddress)

            when (val response = api.acceptOffer(fieldMap)) {
                is NetworkResponse.Success -> {
                    // A null result counts as an unknown error, and a result of another type fails
                    // the cast with ClassCastException.
                    val bodyItem =
                        (response.body.result as RemoteItem?) ?: run {
                            val error = PeldarexError()
                            error.displayMode = ErrorDisplayMode.Message
                            error.kind = ErrorKind.Unknown
                            error.message = "Unknown error"
                            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                        }
                    // categoryId is passed to the container as its own user id.
                    val itemContainer = bodyItem.toRemoteItemContainer(response.body, categoryId ?: "")
                    mapper.map(itemContainer) as Item
                }

                is NetworkResponse.ApiError -> throwApiError(response)
                else -> {
                    val error = PeldarexError()
                    error.displayMode = ErrorDisplayMode.Message
                    error.kind = ErrorKind.Unknown
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
        }
    }

    /**
     * Marks one item as sold (the mark-as-sold dialog's call, with no activity group) and maps the
     * answered item as postActivity maps its result (no own user id), or throws the API's errors;
     * any other response is an unknown error.
     */
    suspend fun getItem(itemId: String): Item = withContext(dispatcherProvider) {
        val response = api.markAsSold(itemId, "")
        val bodyItem = if (response is NetworkResponse.Success) response.body.result else null
        // API errors are rethrown first, so they never reach the generic unknown error below.
        if (response is NetworkResponse.ApiError) {
            throwApiError(response)
        }
        if (response !is NetworkResponse.Success || bodyItem == null) {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
        // After the check above, response is smart-cast to Success and bodyItem is non-null.
        mapper.map(bodyItem.toRemoteItemContainer(response.body, "")) as Item
    }

    /**
     * The properties have no initializers, so this block is their only assignment.
     */
    init {
        this.dispatcherProvider = dispatcher
        this.api = peldarexApi
        this.mapper = mapper
    }
}
