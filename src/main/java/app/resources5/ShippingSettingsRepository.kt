package app.resources5

import app.core.handlers.ItemRepository
import app.sync.BackgroundWorkFunction
import com.peldarex.android.core.common.entity.settings.ShippingSettings

/**
 * Holds the shipping settings DAO.
 */
class ShippingSettingsRepository(val dao: ItemRepository) {

    /** Replaces the stored shipping settings (BackgroundWorkFunction kind 9, on the caller's thread). */
    fun saveShippingSettings(settings: ShippingSettings) {
        BackgroundWorkFunction(9, this, settings).invoke(null)
    }
}
