package app.initialization

import app.ping.SettingsManager
import app.resources5.CarPropertyRepository
import app.startup2.Initializer

/**
 * Prepares one app-wide dependency when the application starts; [kind] tells which. Kind 0 fills
 * the car property lists, kind 2 reads back the saved ping settings. Kinds 1 (country repository)
 * and 3 (sell tracking) are ready once built, so starting them does nothing more.
 */
class DependencyInitializer(val dependency: Any, val kind: Int) : Initializer {
    override fun init() {
        when (kind) {
            0 -> (dependency as CarPropertyRepository).run {
                loadFuelTypes()
                loadTransmissionTypes()
                loadDistanceUnits()
            }
            2 -> (dependency as SettingsManager).restoreSettings()
            else -> {}
        }
    }
}
