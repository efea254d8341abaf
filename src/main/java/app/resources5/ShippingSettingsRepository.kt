package app.resources5

import app.core.handlers.ItemRepository

/**
 * Holds the shipping settings DAO and declares no operations.
 */
class ShippingSettingsRepository(private val shippingSettingsDao: ItemRepository) {

}
