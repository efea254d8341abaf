/*
 * Builds the housing detail rows. The first row always shows the property type, taken from the
 * category name. It is followed by rooms and area, and each of these is dropped when its value is
 * negative.
 */
package app.itemdetail

import android.content.Context
import app.analytics2.ScreenProperties
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.Item
import java.text.NumberFormat

class HousingDetailItems(context: Context, item: Item, private val category: Category) :
    ScreenProperties(context, item) {
    @Suppress("unchecked_cast")
    override fun getProperties(): List<ItemDetail> {
        return listOfNotNull(ItemDetail(
            (primary as Context).getString(StringResources.property_type),
            category.name
        ),
            (secondary as Item).housing.rooms.takeIf { it >= 0 }?.let {
            ItemDetail(
                (primary as Context).getString(StringResources.Rooms),
                it.toString() + if ((secondary as Item).housing.rooms >= 10) "+" else ""
            )
        }, (secondary as Item).housing.area.takeIf { it >= 0 }?.let {
            ItemDetail(
                (primary as Context).getString(StringResources.area),
                NumberFormat.getInstance()
                    .apply { maximumFractionDigits = 2 }
                    .format((secondary as Item).housing.area)
                    .toString() + " " + (secondary as Item).housingUnit + "\u00B2")
        }
        )
    }
}
