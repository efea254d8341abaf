/*
 * Converts a RemoteSubscription into a Subscription, defaulting a missing id to an empty string
 * and resolving type and theme through their from functions.
 */
package app.mapper2

import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.iap.Subscription
import com.peldarex.android.core.common.entity.iap.SubscriptionTheme
import com.peldarex.android.core.common.entity.iap.SubscriptionType
import com.peldarex.android.core.network.entity.RemoteSubscription
import java.util.Date

class SubscriptionMapper : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val r = input as RemoteSubscription

        // expiresAt arrives in seconds and is multiplied by 1000 into the milliseconds Date takes,
        // so 60 becomes 60000 ms after the epoch.
        return Subscription(
            id = r.id ?: "",
            expiresAt = Date(ViewUtils.unboxLong(r.expiresAt) * 1000),
            trialAvailable = ViewUtils2.isTrue(r.trialAvailable),
            type = SubscriptionType.from(r.type),
            theme = SubscriptionTheme.from(r.theme),
        )
    }
}
