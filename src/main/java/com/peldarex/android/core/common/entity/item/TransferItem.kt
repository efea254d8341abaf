package com.peldarex.android.core.common.entity.item

import app.listing2.NamedValue

class TransferItem {
    var title = NamedValue(null, TITLE)
    var description = NamedValue(null, DESCRIPTION)

    var price = NamedValue(null, PRICE)

    var currency = NamedValue(null, CURRENCY)

    var category = NamedValue(null, CATEGORY)
    var location = NamedValue(null, LOCATION)
    var shippingDetails = NamedValue(null, SHIPPING)

    var carDetails: TransferCarDetails? = null

    var housingDetails: TransferHousingDetails? = null
    var images =
        emptyArray<TransferImage>() // Ordered: the first image is uploaded first, the rest after creation
    var imagesForRemoval = emptyArray<TransferImage>()
    var buyNow = NamedValue(null, BUY_NOW)
    var buyNowShippingPrice = NamedValue(null, SHIPPING_PRICE)
    var availableCondition = NamedValue(null, CONDITION)

    var categoryItemDetails: MutableMap<String, String> = HashMap()

    var selectedCategoryItemDetails: List<CategoryItemDetails> =
        emptyList()

    var sellingOptions: MutableMap<String, String> = HashMap()

    var selectedSellingOptions = NamedValue(null, SELLING_OPTIONS)

    /**
     * The base fields come first. Car and housing fields are appended only when those details are
     * non-null.
     */
    fun allFields(): List<NamedValue> {
        return mutableListOf(
            title,
            description,
            price,
            currency,
            category,
            availableCondition,
            shippingDetails,
            buyNow,
            buyNowShippingPrice,
            selectedSellingOptions
        ).apply {
            carDetails?.allFields()?.let { carFields ->
                addAll(carFields)
            }
            housingDetails?.allFields()?.let { housingFields ->
                addAll(housingFields)
            }
        }
    }

    /**
     * Throws NoSuchElementException when images is empty.
     */
    fun getFirstImageToUpload() = images.first()

    /**
     * Images without a photo are skipped. Returns null when none is new.
     */
    fun getFirstNewImageToUpload() = images.filter { it.photo?.isNew == true }.firstOrNull()

    /**
     * Everything after the first image. Zero or one image gives an empty array.
     */
    fun getImagesToUploadAfterCreation(): Array<TransferImage> {
        return images.sliceArray(1..images.lastIndex)
    }

    fun getNewImagesToUploadAfterCreation(): Array<TransferImage> {
        // Drops the first new image, which getFirstNewImageToUpload returns, so it is not sent
        // twice.
        return images.filter { it.photo?.isNew == true }.drop(1).toTypedArray()
    }
}
