package app.profile.helper

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.activityresult.ActivityResultHandler
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet

/**
 * Class managing the permission launcher requesting access location permission.
 *
 * @property sheet used to register for the activity result.
 * */
class LocationPermissionLauncher (val sheet: PointOfSaleBottomSheet, val sheetRef: PointOfSaleBottomSheet) {

    /**
     * The launcher requesting the permission.
     * */
    val permissionLauncher: ActivityResultLauncher<String> = sheet.registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler<Boolean>(this, 7)::onActivityResult)

}
