package app.factory

import android.app.Activity
import android.content.Intent
import account.CarDetailsContinuation
import app.error.ui.ErrorPresenter
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.ExtendedCarDetails
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun LicencePlateInputActivity.lookupLicencePlate() {
    try {
        val api = presenter
        // Surrounding whitespace is dropped before the lookup.
        val plate = binding.licencePlateText.text?.trim().toString()
        // Runs on the IO dispatcher. A failed lookup throws, which the catch below shows.
        val carDetails: ExtendedCarDetails = withContext(Dispatchers.IO) {
            CarDetailsContinuation(api, plate)
        }
        val resultIntent =
            Intent().putExtra("extended_car_details", carDetails)
        // On success, returns the details to the caller and closes the screen.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // A refused lookup leaves the screen open with the server's message on the plate field and Apply
        // enabled again as "continue" (the screen's branch of ErrorPresenter)
        CommonUtils.getErrors(e).forEach { ErrorPresenter(1).handle(it, this) }
    }
}
