/*
 * Pairs a remote user with an account that may be null.
 */
package app.requests

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.network.entity.RemoteUser

data class RemoteAccountContainer(
    val account: Account?,
    val remoteUser: RemoteUser
)
