/*
 * Converts RemoteAdyenSettings into an Adyen entity, treating absent booleans as false and turning
 * tier names into KYCTier values.
 */
package app.mapper2

import app.compat.orFalse
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.Adyen
import com.peldarex.android.core.common.entity.KYCTier
import com.peldarex.android.core.network.entity.RemoteAdyenSettings

class AdyenSettingsMapper : Mapper<Any, Any> {

    override fun map(objectToMap: Any): Adyen {
        val model = objectToMap as RemoteAdyenSettings
        // A null kycRequired list becomes an empty list, and mapNotNull drops only tiers for which
        // KYCTier.valueOf returns null; a null kycTier stays null.
        return Adyen(
            connected = model.connected.orFalse(),
            kycRequired = model.kycRequired?.mapNotNull { tier ->
                KYCTier.valueOf(tier)
            }?.toList() ?: emptyList(),
            kycTier = model.kycTier?.let { KYCTier.valueOf(it) },
            kycVerificationPending = model.kycVerificationPending.orFalse(),
        )
    }
}
