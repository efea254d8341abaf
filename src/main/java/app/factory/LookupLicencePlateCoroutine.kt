package app.factory

import android.app.Activity
import android.content.Intent
import account.CarDetailsContinuation
import com.peldarex.android.core.common.entity.ExtendedCarDetails
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity
import kotlinx.coroutines.withContext

internal suspend inline fun LicencePlateInputActivity.lookupLicencePlate() {
    try {
        val api = getExtendedCarDetailsApi
        // Surrounding whitespace is dropped before the lookup.
        val plate = binding.licencePlateInput.text?.trim().toString()
        // Runs on the api's dependency context. The result is cast, and a wrong type throws, which
        // the catch below absorbs.
        val carDetails = withContext(
            api.dependency,
            CarDetailsContinuation(api, plate, null),
        ) as ExtendedCarDetails
        val resultIntent =
            Intent().putExtra("extended_car_details", carDetails)
        // On success, returns the details to the caller and closes the screen.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    } catch (e: Throwable) {
        // A failed lookup leaves the screen open
    }
}
