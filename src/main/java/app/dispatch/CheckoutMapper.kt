/*
 * Acts as an RxJava Function that turns a checkout-related PeldarexResponse into an app value,
 * choosing the path by variant. Variant 1 maps a RemoteCheckout result to a Checkout with the
 * CheckoutSettingsMapper held in the task owner's secondary. Every other variant hands the
 * response to MultiTaskHandler.toPaymentResultInformation. taskOwner is only read here, never
 * changed.
 */
package app.dispatch

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.CheckoutSettingsMapper
import app.requests.RemoteCheckoutContainer
import com.peldarex.android.core.common.entity.Checkout
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteCheckout
import com.peldarex.android.core.network.entity.PeldarexResponse
import errors.ErrorUtils
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * Maps checkout service responses; [variant] selects which mapping is applied.
 */
class CheckoutMapper(val taskOwner: MultiTaskHandler, val variant: Int) : Function<Any, Any> {

    /**
     * Every variant casts the input to PeldarexResponse, so any other input throws
     * ClassCastException.
     */
    override fun apply(input: Any): Any {
        // Variant 0 and any value other than 1 take the same payment-result path; only 1 maps a
        // checkout.
        when (variant) {
            0 -> {
                val response = input as PeldarexResponse<*>
                return MultiTaskHandler.toPaymentResultInformation(taskOwner, response)
            }
            1 -> {
                val response = input as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwErrors(response.getErrors())
                }
                // A null result passes this cast and falls through to the unknown error below. A
                // result of any other type throws ClassCastException.
                val result = response.result as RemoteCheckout?
                if (result != null) {
                    // secondary must be a CheckoutSettingsMapper, or this cast throws.
                    val checkoutMapper = taskOwner.secondary as CheckoutSettingsMapper
                    val uiBanners = response.uiBanners
                    val opaqueData = response.opaqueData
                    val uiDict = response.uiDict
                    val uiItemCtas = response.uiItemCtas
                    val uiOfferSheet = response.uiOfferSheet
                    val uiValidation = response.uiValidation
                    // All six UI extras travel with the result, so the mapper can fill the
                    // Checkout's UI parts from one container.
                    return checkoutMapper.map(
                        RemoteCheckoutContainer(
                            result, uiBanners, opaqueData, uiDict, uiItemCtas,
                            uiOfferSheet, uiValidation
                        )
                    ) as Checkout
                }
                // Reached only on a successful response with a null result: Message display,
                // Unknown kind, text "Unknown error".
                val error = PeldarexError()
                error.displayMode = ErrorDisplayMode.Message
                error.reason = ErrorKind.Unknown
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
            else -> {
                val response = input as PeldarexResponse<*>
                return MultiTaskHandler.toPaymentResultInformation(taskOwner, response)
            }
        }
    }
}
