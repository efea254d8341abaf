/*
 * Pairs a remote user with its mapped User, which may be null.
 */
package app.requests

import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.network.entity.RemoteUser

data class RemoteUserContainer(
    val user: User?,
    val remoteUser: RemoteUser
)
