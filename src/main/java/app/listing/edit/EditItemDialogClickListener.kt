/*
 * Handles a dialog click for one of two cases picked by kind, and both cases dismiss the dialog
 * last. Kind 0 copies the pending geo position into the location status result and clears it. Any
 * other kind flags the shipping details to force a delivery location update and then submits.
 */
package app.listing.edit

import android.content.DialogInterface
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.listing2.NamedValue
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails
import com.peldarex.android.feature.listing.edit.EditItemActivity

class EditItemDialogClickListener(internal val activity: EditItemActivity, internal val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

      when(kind) {
    0 -> run {
            val locationViewModel = activity.editItemViewModel.locationUpdateViewModel
            // Without a pending position the status is left as it is and the dialog is only
            // dismissed.
            if (locationViewModel.pendingGeoPosition != null) {
               // Falls back to a new NamedValue keyed "location" when the status holds no data
               // yet, so the tag can still be set.
               val location = locationViewModel.statusLiveData.value?.data as NamedValue?
               ?: NamedValue(null, "location")
               location.tag = locationViewModel.pendingGeoPosition
               locationViewModel.statusLiveData.value = StatusResult(LoadState.SUCCESS, location)
               locationViewModel.dismissDeliveryAdjustmentDialog.value = false
               // Cleared after publishing, so a later click cannot apply the same position again.
               locationViewModel.pendingGeoPosition = null
            }
            dialog?.dismiss()
    }

    else -> run {
        (activity.editItemViewModel.buyNowViewModel.shippingField.value?.tag as TransferPostageDetails?)
           ?.forceDeliveryLocationUpdate = true
        // The flag is set before submit so the submission can see it. If the shipping field or its
        // tag is null, setting the flag is skipped but submit still runs.
        activity.editItemViewModel.submit()
        dialog?.dismiss()
    }
  }
}
}
