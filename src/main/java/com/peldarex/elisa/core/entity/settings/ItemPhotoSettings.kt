/*
 * Holds limits on item photo counts and resolves the limit for a category key. There are two
 * global limits, one for all images and one for free images, and each has an optional map of
 * per-category overrides. Each public getter uses a private helper to check its own override map
 * and otherwise returns the matching global value. All fields are mutable, so results follow the
 * latest assignment.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemPhotoSettings(
    var maxItemImages: Int = MAX_IMAGES_FALLBACK_VALUE,
    var maxFreeItemImages: Int = MAX_FREE_IMAGES_FALLBACK_VALUE,
    var maxItemImagesForCategory: Map<String, Int> = mapOf(),
    var maxFreeItemImagesForCategory: Map<String, Int> = mapOf(),
) : Parcelable {

    private fun isMaxItemImagesAvailableForCategory(categoryKey: String): Boolean {
        return categoryKey.isNotEmpty() && maxItemImagesForCategory.containsKey(categoryKey)
    }

    private fun isMaxFreeItemImagesAvailableForCategory(categoryKey: String): Boolean {
        return categoryKey.isNotEmpty() && maxFreeItemImagesForCategory.containsKey(categoryKey)
    }

    /**
     * A non-empty key found in the override map wins; otherwise the global limit applies. For
     * example, with maxItemImagesForCategory = {"cars" to 3}, the key "cars" gives 3, while "" or
     * "boats" gives maxItemImages (10 by default).
     */
    fun getMaxItemImagesForCategory(categoryKey: String): Int {
        return if (isMaxItemImagesAvailableForCategory(categoryKey))
            maxItemImagesForCategory[categoryKey] ?: MAX_FREE_IMAGES_FALLBACK_VALUE
        else maxItemImages
    }

    /**
     * Follows the same rule against the free-image map, so an unknown key gives maxFreeItemImages
     * (5 by default).
     */
    fun getMaxFreeItemImagesForCategory(categoryKey: String): Int {
        return if (isMaxFreeItemImagesAvailableForCategory(categoryKey))
            maxFreeItemImagesForCategory[categoryKey] ?: MAX_FREE_IMAGES_FALLBACK_VALUE
        else maxFreeItemImages
    }

    companion object {
        const val MAX_FREE_IMAGES_FALLBACK_VALUE = 5
        const val MAX_IMAGES_FALLBACK_VALUE = 10
    }
}
