/*
 * Turns a server-side item into the editable transfer form used when changing an existing listing.
 * The raw item is first passed through `itemMapper` to get the basic fields, and each optional
 * remote block (condition, properties, shipping, automobile, housing, media, payment, parcel) then
 * fills its matching part of the `TransferItem`. The allowed activities of the item decide which
 * form fields are enabled. A second mapping through `remoteEntityMapper` supplies only the
 * selected selling options. The caller passes in the lookup lists and repositories, and the mapper
 * keeps no state between calls.
 */
package app.item.transfer

import app.compat.isTrue

import app.resources5.MediaUrlProvider
import app.resources5.CarPropertyRepository

import android.net.Uri

import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.item.CategoryItemDetails
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.entity.item.TransferHousingDetails
import com.peldarex.android.core.common.entity.item.TransferImage
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.TransferLocation
import com.peldarex.android.core.common.entity.photos.Photo
import com.peldarex.android.core.common.entity.shipping.ParcelDimensions
import com.peldarex.android.core.common.entity.shipping.ShippingServiceDetails
import com.peldarex.android.core.common.entity.shipping.ShippingWeight
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails
import com.peldarex.android.core.common.entity.shipping.TypeOfShipping
import com.peldarex.android.core.network.entity.RemoteItem

import app.mapper.RemoteMapper
import app.mapper2.RemoteItemMapper
import app.requests.RemoteItemContainer

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency
import java.util.Locale

object ItemTransferMapper {

    fun toTransferItem(
        remoteItem: RemoteItem,
        opaqueData: String,
        mediaUrl: MediaUrlProvider,
        userId: String,
        category: Category,
        carPropertyRepository: CarPropertyRepository,
        availableCondition: AvailableCondition,
        supportedCurrencies: ArrayList<Currency>,
        bodyTypes: ArrayList<CarProperty>,
        itemMapper: RemoteItemMapper,
        remoteEntityMapper: RemoteMapper
    ): TransferItem {
        // The mapper result is cast to `Item`, so a mapper that returns any other type makes this
        // throw `ClassCastException`.
        val mappedItem: Item = itemMapper.map(RemoteItemContainer(userId, remoteItem, opaqueData)) as Item
        val transferItem = TransferItem()
        transferItem.title.tag = mappedItem.title
        transferItem.description.tag = mappedItem.description
        transferItem.price.tag = mappedItem.formattedPriceWithoutSymbol
        // The currency becomes null when none of the supported currencies has the item's currency
        // code.
        transferItem.currency.tag = supportedCurrencies.firstOrNull { it.currencyCode == mappedItem.currency }
        transferItem.location.tag = TransferLocation(PeldarexGeoPosition(mappedItem.latitude, mappedItem.longitude))

        remoteItem.condition?.let {
            // The condition is set only when the remote condition is non-blank and the caller's
            // condition is not `NONE`. Otherwise the form keeps its default.
            if(it.isBlank().not() && availableCondition != AvailableCondition.NONE) {
                transferItem.availableCondition.tag = availableCondition
            }
        }

        transferItem.category.tag = category

        // Each remote property becomes one detail row, and missing name, value, label or value
        // label parts become empty strings.
        transferItem.selectedCategoryItemDetails = (remoteItem.properties ?: emptyList()).map {
            CategoryItemDetails(
                it.name ?: "",
                it.value ?: "",
                it.valueLabel ?: "",
                it.label ?: ""
            )
        }

        // Shipping is filled only when `enabled` is explicitly true. A null or false flag leaves
        // `shippingDetails` untouched.
        remoteItem.shipping?.takeIf { it.enabled != null && it.enabled == true }?.let {
            val details = TransferPostageDetails()
            // `valueOf` throws `IllegalArgumentException` when the upper-cased type names no
            // `TypeOfShipping` constant. The type must be set before the quotes below, because
            // each service copies `details.shippingType`.
            it.type?.let { details.shippingType = TypeOfShipping.valueOf(it.uppercase(Locale.US)) }

            // The weight is replaced only when the parcel has a weight id. The range min and max
            // below are then written onto whichever weight object is current, so this assignment
            // must come first.
            it.parcel?.weightId?.let { weightId -> details.weight = ShippingWeight(weightId, unit = it.weight?.unit ?: "") }
            it.weight?.ranges?.firstOrNull()?.let {
                details.weight.min = it.min ?: ""
                details.weight.max = it.max ?: ""
            }

            // Missing length, width or height become empty strings.
            details.dimensions =
                    ParcelDimensions(
                        it.parcel?.l ?: "",
                        it.parcel?.w ?: "",
                        it.parcel?.h ?: ""
                    )

            // A parcel counts as large once any of its dimensions is given
            details.isLargeParcel = listOf(
                it.parcel?.l, it.parcel?.w, it.parcel?.h
            ).any { it != null && it.isBlank().not() }

            // Each quote adds one service, carrying the shipping type chosen above.
            it.quotes?.forEach {
                details.addService(
                    ShippingServiceDetails(
                        details.shippingType,
                        it.serviceName ?: "",
                        it.service ?: ""
                    )
                )
            }

            transferItem.shippingDetails.tag = details
        }

        remoteItem.automobile?.let {
            val car = TransferCarDetails()
            car.licencePlate.tag = it.vrm ?: ""
            car.model.tag =
                    CarModel(it.makeId ?: "", it.modelId ?: "", it.make ?: "", it.model ?: "")
            // The body type is found by id in the caller's list. A missing remote body type is
            // compared as an empty string, and the tag is null when no entry matches.
            car.bodyType.tag = bodyTypes.firstOrNull { bodyType -> bodyType.id == (it.bodyType ?: "") }

            car.fuelType.tag = carPropertyRepository.findFuelTypeById(it.fuel ?: "")
            car.transmissionType.tag = carPropertyRepository.findTransmissionById(it.transmission ?: "")
            car.doors.tag = it.doors
            car.seats.tag = it.seats
            // -1 marks a mileage absent from the server. The year below uses the same value.
            car.mileage.tag = it.mileage ?: -1
            car.mileageUnit.tag = it.mileageUnit
            car.year.tag = it.year ?: -1
            car.colorId.tag = it.color
            car.capId.tag = it.cap

            transferItem.carDetails = car
        }
        // `carDetails` is always non-null after this point, even for items without an automobile
        // block.
        if(transferItem.carDetails == null) {
            transferItem.carDetails = TransferCarDetails()
        }

        remoteItem.housing?.let {
            val housingDetails = TransferHousingDetails()
            housingDetails.area.tag = it.area
            housingDetails.areaUnit.tag = it.areaUnit
            // The room count is stored as text. A null count stays null.
            housingDetails.rooms.tag = it.rooms?.toString()
            transferItem.housingDetails = housingDetails
        }

        // Each media entry becomes one image at its list position, and the same URL string backs
        // both the `File` and the `Uri`.
        transferItem.images = (remoteItem.media ?: emptyList()).mapIndexed { index, mediaItem ->
            val isPlaceholder =
                    remoteItem.allowedActivities?.canOnlyAddMedia().isTrue()
            // When the item can only add media, the first image is locked and no image is
            // removable. For example, with three images only index 0 is locked, and all three have
            // `isRemovable` false.
            TransferImage(
                index,
                File(mediaItem.imageUrl(mediaUrl.baseUrl) ?: ""),
                Photo(
                    mediaItem.id,
                    Uri.parse(mediaItem.imageUrl(mediaUrl.baseUrl) ?: ""),
                    index,
                    isLocked = isPlaceholder && index == 0,
                    isRemovable = isPlaceholder.not()
                )
            )
        }.toTypedArray()

        // `buyNow` is set only when the payment options contain the `buy_now` key.
        remoteItem.paymentOptions?.takeIf { it.containsKey("buy_now") }?.let {
            transferItem.buyNow.tag = it.get("buy_now")
        }

        remoteItem.parcel?.let {
            it.shippingPrice?.let { transferItem.buyNowShippingPrice.tag = BigDecimal.valueOf(it.toDouble()) }
        }

        // Fields are touched only when allowed activities exist. Each field is then enabled when
        // its name is listed in `updateItemActivities`.
        remoteItem.allowedActivities?.let { activitiesRemote ->
            transferItem.allFields().forEach {
                it.isEnabled =
                        activitiesRemote.updateItemActivities?.contains(it.name).isTrue()
            }
        }

        // A full second mapping of the same remote item is made, and only its selected selling
        // options are kept. The cast throws if that mapper returns anything but a `TransferItem`.
        transferItem.selectedSellingOptions.tag =
            (remoteEntityMapper.map(remoteItem) as TransferItem).selectedSellingOptions.tag

        return transferItem
    }
}
