package common

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.peldarex.android.core.common.entity.ExtendedCarDetails
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.feature.listing.car.CarPropertiesFragment

/**
 * Result of the licence plate lookup that CarPropertiesFragment launches (kind 25): the car details
 * found for the plate replace the details being edited. A cancelled lookup changes nothing.
 */
class ResultCallback(
    private val fragment: CarPropertiesFragment,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val carDetails = IntentCompat.getParcelableExtra(data, "extended_car_details", ExtendedCarDetails::class.java)
            ?: return
        fragment.viewModel.applyDetails(TransferCarDetails.fromExtendedCarDetails(carDetails))
    }
}
