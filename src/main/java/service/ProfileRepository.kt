package service

import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteUser
import app.network.api.PeldarexApi2

/** Toggles the follow of a user through [api]. */
class ProfileRepository(val api: PeldarexApi2) {

    /** Whether the server accepted the follow toggle. */
    fun map(response: PeldarexResponse<RemoteUser>): Boolean = response.isSuccess
}
