/*
 * Forwards the badge stream count from each server response into the shared badge counter. It
 * reads no other response field.
 */
package app.remote.response

import app.badges.BadgesCounter
import app.network.ResponseCallback
import com.peldarex.android.core.network.entity.PeldarexResponse

class BadgeCountHandler(val badgesCount: BadgesCounter) : ResponseCallback {
    override fun onResponse(response: PeldarexResponse<*>) {
        val badges = response.badges
        if (badges != null) {
            val count = badges.stream
            if (count != null) {
                // Missing badges or a missing count leave the counter untouched.
                badgesCount.update(count)
            }
        }
    }
}
