/*
 * Fetches a subscription tier by id through a RestrictionHandler's API and maps it with the
 * handler's mappers. A small invokable class binds that call to one category key. An ApiError goes
 * to throwApiError, and any other failure or a null result throws an Unknown
 * PeldarexErrorException shown as a message.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteSubscriptionTier
import io.reactivex.rxjava3.internal.util.ExceptionHelper

public suspend fun RestrictionHandler.subscriptionTierSuspend(tierId: String): SubscriptionTier {
    val response = api.getSubscriptionTier(tierId)
    return when (response) {
        is NetworkResponse.Success -> {
            val npe = (response.body.result as RemoteSubscriptionTier?)
                ?: run {
                    val error = PeldarexError()
                    error.displayMode = ErrorDisplayMode.Message
                    error.kind = ErrorKind.Unknown
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            // The output of the handler's mappers is cast to SubscriptionTier, so any other type
            // throws ClassCastException.
            mappers.map(npe) as SubscriptionTier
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

/**
 * The sell flow's tier check for one category: [invoke] fetches the category's subscription tier
 * through [handler] (the kind 11 handler, whose mapper maps subscription tiers).
 */
class SubscriptionTierSuspend(private val handler: RestrictionHandler, private val categoryKey: String) {
    /**
     * Each call makes a fresh request with the stored key, and nothing is cached between calls.
     */
    suspend operator fun invoke(): SubscriptionTier = handler.subscriptionTierSuspend(categoryKey)
}
