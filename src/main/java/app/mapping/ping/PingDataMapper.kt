/*
 * Builds the domain ping result from a remote ping response, filling in defaults for absent parts
 * and passing nested objects to injected mappers. Session id and user id default to empty strings,
 * the account to a fresh Account, and item photo settings to a fresh ItemPhotoSettings. Filters,
 * tags, PayPal settings and combined settings stay null when absent. The one remote combined
 * settings object feeds two mappers, one for item photo settings and one for general settings.
 * Errors are kept only when they are ErrorResult instances.
 */
package app.mapping.ping

import app.compat.orFalse
import app.delivery.DeliveryEntityMapper
import app.mapper2.AccountMapper
import app.mapper2.CheckoutSettingsMapper
import app.mapper2.RemoteEntityMapper2
import app.requests.RemoteAccountContainer
import app.requests.RemotePingContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.ping.PeldarexTag
import com.peldarex.android.core.common.entity.settings.ItemPhotoSettings
import com.peldarex.android.core.common.entity.settings.PaypalSettings
import com.peldarex.android.core.common.entity.settings.Settings
import com.peldarex.android.core.network.entity.filters.RemoteFilter

class PingDataMapper(
        private val legacyFilterGroupMapper: Mapper<RemoteFilter, Filter>,
        private val tagMapper: DeliveryEntityMapper,
        private val paypalSettingsMapper: RemoteEntityMapper2,
        private val itemPhotoSettingsMapper: RemoteEntityMapper2,
        private val settingsMapper: CheckoutSettingsMapper,
        private val accountMapper: AccountMapper
) : Mapper<RemotePingContainer, PingData> {

    override fun map(objectToMap: RemotePingContainer): PingData {
        val success = objectToMap.success.orFalse()
        var sessionId = ""
        var userId = ""
        val errors = objectToMap.errors.orEmpty()
        val session = objectToMap.session
        if (session != null) {
            sessionId = session.id.orEmpty()
            userId = session.userId.orEmpty()
        }

        val user = objectToMap.user
        // A response without a user still yields a non-null, default Account.
        var account = Account()
        if (user != null) {
            // Only the remote user is supplied; the container's first argument is passed as null.
            account = accountMapper.map(RemoteAccountContainer(null, user))
        }


        // Each remote filter is mapped whole, and only results whose value is a LegacyFilterGroup
        // are kept, so other filter kinds are dropped without error. For example, three remote
        // filters of which one maps to a legacy group yield a one-element list of that group's
        // value.
        val filters = objectToMap.filters?.map {
            legacyFilterGroupMapper.map(it as RemoteFilter)
        }?.filter {
            it.value is Filter.Value.LegacyFilterGroup
        }?.map {
            it.value as Filter.Value.LegacyFilterGroup
        }
        // The cast throws ClassCastException if tagMapper returns anything other than PeldarexTag.
        val tags = objectToMap.tags?.map { tagMapper.map(it!!) as PeldarexTag }

        var paypalSettings: PaypalSettings? = null
        val remotePaypalSettings = objectToMap.paypalSettings
        if (remotePaypalSettings != null) {
            // The cast throws ClassCastException if the mapper returns anything other than
            // PaypalSettings.
            paypalSettings = paypalSettingsMapper.map(remotePaypalSettings) as PaypalSettings
        }

        var categoriesSettings = ItemPhotoSettings()
        val remoteCombinedSettings = objectToMap.combinedSettings
        if (remoteCombinedSettings != null) {
            categoriesSettings = itemPhotoSettingsMapper.map(remoteCombinedSettings) as ItemPhotoSettings
        }

        var settings: Settings? = null
        // This reads the same remote object as the item photo block above, so both settings depend
        // on combinedSettings being present.
        if (remoteCombinedSettings != null) {
            settings = settingsMapper.map(remoteCombinedSettings) as Settings
        }

        return PingData(success, sessionId = sessionId, userId = userId, account = account,
                pingFilters = filters,
                pingTags = tags,
                combinedSettings = settings,
                paypalSettings = paypalSettings,
                itemPhotoSettings = categoriesSettings,
                errors = errors.filterIsInstance<ErrorResult>())
    }
}
