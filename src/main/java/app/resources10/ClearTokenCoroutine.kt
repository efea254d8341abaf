package app.resources10

import account.AddressRepository
import app.core.handlers.AccountSyncManager
import session.DeviceTokenStore

/**
 * Sends the token together with the stored old device token and clears the stored one
 * when the call reports success.
 */
suspend fun clearToken(holder: AccountSyncManager, token: String) {
    try {
        val deviceTokenStore = holder.messageBus as DeviceTokenStore
        val cleared = (holder.imageLoader as AddressRepository).updateToken(token, deviceTokenStore.getOldDeviceToken())
        // Only a true result clears the stored old token. On false, or on any thrown error, the
        // token is kept for the next call.
        if (cleared) {
            deviceTokenStore.setOldDeviceToken("")
        }
    } catch (ignored: Throwable) {
        // Any failure is ignored
    }
}
