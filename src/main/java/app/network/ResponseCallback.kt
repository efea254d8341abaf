package app.network

import com.peldarex.android.core.network.entity.PeldarexResponse

/**
 * Handed every server response, to pick out the part it keeps (settings, badges, UI elements,
 * actions).
 */
interface ResponseCallback {
    fun onResponse(response: PeldarexResponse<*>)
}
