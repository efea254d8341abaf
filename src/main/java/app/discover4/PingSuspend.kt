/*
 * Performs the ping that sends the advertising id and push tokens to the server. run reads the ad
 * id and stores it on the ads manager, then reads the current and previous device tokens. It sends
 * them with updatePushToken and returns the result of the handler's markPingSucceeded or
 * handleErrors, depending on the reply.
 */
package app.discover4

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/** Sends one ping with the device's ad id and push tokens and applies the response. */
suspend fun PingResponseHandler.pingSuspend(): PingData = PingSuspend(this).run()

internal class PingSuspend(
  private val component: PingResponseHandler,
) {

  suspend fun run(): PingData {
    // The ad id is null when the user limits ad tracking or when the lookup throws any Exception,
    // so a failed lookup never stops the ping.
    val googleAdId = try {
      val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(component.context)
      val limitedAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled
      if (limitedAdTracking) null else advertisingIdInfo.id
    } catch (error: Exception) {
      null
    }
    // Assigned before the network call, so the id is stored even when the ping itself fails.
    component.adsManager.adKeywordsRepository.adId = googleAdId
    val deviceToken = component.deviceToken
    // Blank tokens become null, the same as missing ones.
    val newDeviceToken = deviceToken.getDeviceToken()?.takeIf { !it.isBlank() }
    val oldDeviceToken = deviceToken.getOldDeviceToken()?.takeIf { !it.isBlank() }
    return when (
      val response = component.peldarexApi.updatePushToken(
        googleAdId = googleAdId,
        deviceToken = newDeviceToken,
        oldDeviceToken = oldDeviceToken,
      )
    ) {
      is NetworkResponse.Success -> {
        component.markPingSucceeded(response.body)
      }

      is NetworkResponse.ApiError -> {
        component.handleErrors(response.body)
      }

      else -> {
        throw ExceptionHelper.wrapOrThrow(
          PeldarexErrorException(
            PeldarexError().apply {
              type = ErrorDisplayMode.Message
              reason = ErrorKind.Unknown
              message = "Unknown error"
            },
          ),
        )
      }
    }
  }
}
