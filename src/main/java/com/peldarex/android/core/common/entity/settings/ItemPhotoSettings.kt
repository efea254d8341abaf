package com.peldarex.android.core.common.entity.settings

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Describes the number of maximum free and premium images for selected item categories.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ItemPhotoSettings(
    var maxItemImages: Int = MAX_IMAGES_FALLBACK_VALUE,
    var maxFreeItemImages: Int = MAX_FREE_IMAGES_FALLBACK_VALUE,
    var maxItemImagesForCategory: Map<String, Int> = emptyMap(),
    var maxFreeItemImagesForCategory: Map<String, Int> = emptyMap()
) : Parcelable {

    /**
     * Gets the maximum amount of images for the selected category.
     */
    fun getMaxItemImagesForCategory(categoryKey: String): Int =
        if (isMaxItemImagesAvailableForCategory(categoryKey))
            maxItemImagesForCategory[categoryKey] ?: MAX_FREE_IMAGES_FALLBACK_VALUE
        else
            maxItemImages

    /**
     * Gets the maximum amount of free images for the selected category.
     */
    fun getMaxFreeItemImagesForCategory(categoryKey: String): Int =
        if (isMaxFreeItemImagesAvailableForCategory(categoryKey))
            maxFreeItemImagesForCategory[categoryKey] ?: MAX_FREE_IMAGES_FALLBACK_VALUE
        else
            maxFreeItemImages

    /**
     * An empty key never counts as present, even if the map holds an "" entry, so the caller gets
     * the flat maxItemImages limit.
     */
    private fun isMaxItemImagesAvailableForCategory(categoryKey: String): Boolean =
        categoryKey.isNotEmpty() && maxItemImagesForCategory.containsKey(categoryKey)

    /**
     * Same rule as for total images: an empty or unlisted key falls back to maxFreeItemImages.
     */
    private fun isMaxFreeItemImagesAvailableForCategory(categoryKey: String): Boolean =
        categoryKey.isNotEmpty() && maxFreeItemImagesForCategory.containsKey(categoryKey)

    /**
     * These are the constructor defaults. With default values and empty maps, every category
     * allows 10 images in total and 5 free.
     */
    companion object {
        const val MAX_IMAGES_FALLBACK_VALUE: Int = 10
        const val MAX_FREE_IMAGES_FALLBACK_VALUE: Int = 5
        const val MAX_PREMIUM_IMAGES_FALLBACK_VALUE: Int = 20
    }
}
