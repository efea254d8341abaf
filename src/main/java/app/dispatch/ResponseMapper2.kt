package app.dispatch

import com.peldarex.android.core.network.entity.PeldarexResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Passes a [PeldarexResponse] to the response handling of [MultiTaskHandler].
 */
class ResponseMapper2(val taskOwner: MultiTaskHandler, val variant: Int) : Function<Any, Any> {

    /**
     * Both branches do the same thing, so variant never changes the outcome. The input must be a
     * PeldarexResponse.
     */
    override fun apply(input: Any): Any {
        when (variant) {
            0 -> {
                val response = input as PeldarexResponse<*>
                return MultiTaskHandler.toPaymentResultInformation(taskOwner, response)
            }
            else -> {
                val response = input as PeldarexResponse<*>
                return MultiTaskHandler.toPaymentResultInformation(taskOwner, response)
            }
        }
    }

}
