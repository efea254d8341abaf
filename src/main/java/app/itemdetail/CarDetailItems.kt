/*
 * Builds the labelled car attributes shown for an item, casting secondary to Item and primary to
 * Context. For type 0, each attribute produces one ItemDetail or null, and listOfNotNull drops the
 * nulls, so missing data shortens the list while the order stays fixed. Any other type gives an
 * empty list. Labels come from string resources, and numbers are formatted for the default locale.
 */
package app.itemdetail

import android.content.Context
import androidx.annotation.StringRes
import app.analytics2.ScreenProperties
import app.compat.ViewUtils
import app.resources10.StringResources
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.entity.item.Item
import java.text.NumberFormat

class CarDetailItems(context: Context, item: Item, private val type: Int) :
    ScreenProperties(context, item) {
    @Suppress("unchecked_cast")
    override fun getProperties(): List<ItemDetail> {
        return when (type) {
            0 -> {
                val car = (secondary as Item).car

                listOfNotNull(car?.brandAndModel?.let {
                    ItemDetail(resolveString(StringResources.brand_and_model), "${it.brand} ${it.model}")
                }, car?.bodyType?.let { bodyType ->
                    bodyType.name?.let { name ->
                        ItemDetail(
                            resolveString(StringResources.body_type),
                            name
                        )
                    }
                }, car?.fuelEngineType?.let { fuelEngineType ->
                    fuelEngineType.name?.let { name ->
                        ItemDetail(
                            resolveString(StringResources.fuel_engine),
                            name
                        )
                    }
                }, car?.transmissionType?.let {
                    // Unlike body type and fuel, a transmission with no name still gets a row,
                    // shown as "-".
                    ItemDetail(resolveString(StringResources.transmission), it.name ?: "-")
                }, ViewUtils.unboxInt(car?.year).takeIf { it > 0 }?.let {
                    // Added only when the unboxed year is above 0.
                    ItemDetail(resolveString(StringResources.Year), car?.year.toString())
                }, mileageLabel.takeIf { it.isNotEmpty() }?.let {
                    ViewUtils.unboxInt(car?.mileage).takeIf { it >= 0 }?.let {
                        ItemDetail(
                            mileageLabel,
                            car?.mileage?.let { mileage ->
                                NumberFormat.getIntegerInstance().format(mileage.toLong())
                            } ?: ""
                        )
                    }
                }, car?.seats.takeIf { ViewUtils.unboxInt(it) >= 0 }?.let {
                    // Seats and doors use ">= 0", so a value of 0 is still shown.
                    ItemDetail(resolveString(StringResources.Seats), it.toString())
                }, car?.doors.takeIf { ViewUtils.unboxInt(it) >= 0 }?.let {
                    ItemDetail(resolveString(StringResources.Doors), it.toString())
                }, car?.colourId?.takeIf { CarColor.parseCarColor(it) != null }?.let {
                    ItemDetail(
                        resolveString(StringResources.color),
                        CarColor.parseCarColor(it)?.getLocalizedName(
                                primary as Context
                        ) ?: "-"
                    )
                })
            }
            else -> emptyList()
        }
    }

    private fun resolveString(@StringRes id: Int) = (primary as Context).getString(id)

    /**
     * Recomputed on every access from the car's mileageUnit. An unknown unit, or none, gives "",
     * which hides the mileage row.
     */
    private val mileageLabel
        get() = when ((secondary as Item).car?.mileageUnit) {
            "km" -> resolveString(StringResources.kilometers)
            "mi" -> resolveString(StringResources.mileage)
            "mil" -> resolveString(StringResources.scandinavian_mile)
            else -> ""
        }
}
