/*
 * Posts a deal-confirmation form for an item and activity, with address fields added when an
 * address is given, and maps the reply to an Item. The item and activity ids are always sent as
 * form bodies. The address becomes extra form entries whose keys start with localeTag. A
 * successful result is wrapped with toRemoteItemContainer and then converted by the owner's
 * itemConverter. A missing result, an API error, or any other response kind each end in a thrown
 * exception.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toFormRequestBody
import errors.throwApiError
import mapping.filterNotNullValues
import converter.toRemoteItemContainer
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class ItemActivityRequest(
    private val owner: ItemResponseMapper,
    private val itemId: String,
    private val activityId: String,
    private val address: Address?,
    private val localeTag: String?,
    private val sourceTag: String
) {
    suspend fun execute(): Item {
        val api = owner.peldarexApi
        val pairs = listOf(
            "item_id" to itemId.toFormRequestBody(),
            "activity_id" to activityId.toFormRequestBody()
        )

        // Address fields are sent with prefixed keys; fields without a value are left out
        val addressBundle = address?.let { data ->
            val prefix = localeTag.orEmpty()

            // The phone country code has a leading "+" removed, so "+44" is sent as "44"; if it is
            // null, it stays null and is dropped.
            listOf(
                "email" to data.email,
                "name" to data.name,
                "city" to data.city,
                "street" to data.street,
                "street_extended" to data.secondStreet,
                "country" to data.country,
                "country_code" to data.countryCode,
                "postcode" to data.postcode,
                "phone" to data.phoneNumber,
                "phone_country_code" to data.phoneCountryCode?.removePrefix("+")
            ).asSequence().mapNotNull {
                // With localeTag "ship_", "city" becomes "ship_city"; a null localeTag gives an
                // empty prefix, so the key stays "city".
                val newKey = prefix + it.first
                (newKey to it.second).takeUnless { result -> result.second == null }
            }.toMap().filterNotNullValues().mapValues {
                // Only entries with non-null values reach this step, and each value is turned into
                // a form request body.
                it.value.toFormRequestBody()
            }
        }.orEmpty()

        // The id pairs and the address entries are merged into one map; with no address, only
        // item_id and activity_id are sent.
        return when (val response =
            api.confirmDealConfirmation(mapOf(*pairs.toTypedArray()) + addressBundle)) {
            is NetworkResponse.Success -> {
                // A success without a result is raised as an unknown error instead of producing an
                // item.
                val result =
                    response.body.result ?: throw ExceptionHelper.wrapOrThrow(
                        PeldarexErrorException(
                            PeldarexError().apply {
                                type = ErrorDisplayMode.Message
                                reason = ErrorKind.Unknown
                                message = "Unknown error"
                            }
                        )
                    )

                // The container is built from the result, the full response body and sourceTag
                // before the owner's converter maps it.
                owner.itemConverter.map(
                    result.toRemoteItemContainer(response.body, sourceTag)
                )
            }

            is NetworkResponse.ApiError -> {
                response.throwApiError()
            }

            else -> {
                throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            type = ErrorDisplayMode.Message
                            reason = ErrorKind.Unknown
                            message = "Unknown error"
                        }
                    )
                )
            }
        }
    }
}
