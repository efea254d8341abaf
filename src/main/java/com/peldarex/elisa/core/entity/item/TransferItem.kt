/*
 * Collects the form state of a listing: general fields, images, optional car and housing sections,
 * and category and selling-option maps. allFields gathers the form fields for bulk handling, and
 * the image getters split the images array into a first upload and the rest.
 */
package com.peldarex.elisa.core.entity.item

import form.FormField

import com.peldarex.elisa.core.CategoryItemDetails

class TransferItem internal constructor() {

    var title = FormField(TITLE)
    var description = FormField(DESCRIPTION)
    var price = FormField(PRICE)
    var currency = FormField(CURRENCY)
    var category = FormField(CATEGORY)
    var location = FormField(LOCATION)
    var shippingDetails = FormField(SHIPPING)
    var images = arrayOf<TransferImage>()
    var imagesForRemoval = arrayOf<TransferImage>()
    var carDetails: TransferCarDetails? = null
    var housingDetails: TransferHousingDetails? = null
    var buyNow = FormField(BUY_NOW)
    var buyNowShippingPrice = FormField(SHIPPING_PRICE)
    var availableCondition = FormField(CONDITION)
    var categoryItemDetails: Map<String, String> = HashMap()
    var selectedCategoryItemDetails = listOf<CategoryItemDetails>()
    var sellingOptions: Map<String, String> = HashMap()
    var selectedSellingOptions = FormField(SELLING_OPTIONS)
    var isRewardedAdPath = FormField(SKIP_SUBSCRIPTION_CHECK)

    /**
     * Location, the images, isRewardedAdPath and the two maps are left out; car and housing fields
     * are appended only when those sections are non-null.
     */
    fun allFields(): List<FormField> {
        return mutableListOf(
            title, description, price, currency, category, availableCondition,
            shippingDetails,
            buyNow, buyNowShippingPrice,
            selectedSellingOptions
        ).apply {
            carDetails?.let { addAll(it.allFields()) }
            housingDetails?.let { addAll(it.allFields()) }
        }
    }

    /**
     * Throws NoSuchElementException when images is empty.
     */
    val firstImageToUpload: TransferImage get() = images.first()

    /**
     * An image counts as new only when it has a photo whose isNew is true; images without a photo
     * are skipped.
     */
    val firstNewImageToUpload: TransferImage? get() = images.find { it.photo?.isNew ?: false }

    /**
     * Every image except index 0, so three images yield indices 1 and 2; zero or one image yields
     * an empty array.
     */
    val imagesToUploadAfterCreation: Array<TransferImage> get() = images.sliceArray(1 until images.size)

    /**
     * Same new-photo test as firstNewImageToUpload, dropping the first match so it is not uploaded
     * twice.
     */
    val newImagesToUploadAfterCreation: Array<TransferImage>
        get() = images.filter { it.photo?.isNew ?: false }.drop(1).toTypedArray()
}
