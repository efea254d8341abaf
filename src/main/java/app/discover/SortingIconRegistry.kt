package app.discover

import app.config.SettingsSupplier

/**
 * Icon pairs (regular icon first, selected icon second) by key: the discover categories from
 * SettingsSupplier(1) and the sorting keys from SettingsSupplier(2).
 */
@Suppress("UNCHECKED_CAST")
object SortingIconRegistry {
    val iconsByCategory: Map<String, Pair<Int, Int>> by lazy { SettingsSupplier(1).invoke() as Map<String, Pair<Int, Int>> }

    val sortingIcons: Map<String, Pair<Int, Int>> by lazy { SettingsSupplier(2).invoke() as Map<String, Pair<Int, Int>> }
}
