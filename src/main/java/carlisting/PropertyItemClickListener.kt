package carlisting

import android.content.DialogInterface
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.feature.listing.car.CarPropertiesFragment

/**
 * A pick in the transmission (kind 0) or fuel type (kind 1) dialog: the property at the clicked
 * position of that dialog's list is written into the car details being edited, starting from
 * empty details when there are none yet.
 */
class PropertyItemClickListener(
    private val fragment: CarPropertiesFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        val items = (if (kind == 0) viewModel.brandsLazy.value else viewModel.modelsLazy.value) as List<*>
        val property = items[which] as CarProperty
        val details = viewModel.details.value ?: TransferCarDetails()
        if (kind == 0) {
            details.transmissionType.tag = property
        } else {
            details.fuelType.tag = property
        }
        viewModel.details.value = details
    }
}
