package app.resources10

import app.core.handlers.AccountSyncManager

/**
 * Sends the token together with the stored old device token and clears the stored one
 * when the call reports success.
 */
suspend fun clearToken(holder: AccountSyncManager, token: String) {
    try {
        val cleared = holder.addressRepository.updateToken(token, holder.deviceTokenStore.oldDeviceToken)
        // Only a true result clears the stored old token. On false, or on any thrown error, the
        // token is kept for the next call.
        if (cleared) {
            holder.deviceTokenStore.putOldDeviceToken("")
        }
    } catch (ignored: Throwable) {
        // Any failure is ignored
    }
}
