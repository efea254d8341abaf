/*
 * Validates a TransferItem by sending it to createItem as a preview, then combines the local
 * checks with the server's errors into one list.
 */
package account

import app.maps.mergeMaps
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.validateItemLocally
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.network.MultipartFactory as FormBodyProcessor
import com.peldarex.android.core.network.entity.NetworkResponse
import core.toPeldarexErrors

class ValidateItemLambda(
    private val item: TransferItem,
    private val services: TransferServices,
) {
    suspend operator fun invoke(): List<PeldarexError> {
        // The request always carries preview set to 1, merged ahead of the values that
        // buildItemValues produces for the item.
        val response = services.peldarexApi.createItem(
            FormBodyProcessor.buildFormBody(
                mergeMaps(
                    listOf(
                        mapOf("preview" to "1"),
                        services.analytics.buildItemValues(item)
                    )
                )
            )
        )

        var errors: List<PeldarexError> = item.validateItemLocally()

        // Local errors are kept on success, so the list is empty only when both sides pass. A
        // response that is neither Success nor ApiError also leaves only the local errors, and an
        // ApiError appends the server's errors after the local ones.
        if (response is NetworkResponse.Success && errors.isEmpty()) {
            errors = emptyList()
        } else if (response is NetworkResponse.ApiError) {
            errors = errors + toPeldarexErrors(response.body.getErrors())
        }

        return errors
    }
}
