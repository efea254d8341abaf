/*
 * Runnable that holds untyped target, payload and extra values plus a flag, and performs the
 * action selected by kind. Kind 0 shows a server error dialog, 1 applies a location search result,
 * and 2 and 3 set MRAID orientation properties on a banner or interstitial controller. Any other
 * kind persists a crash report event. The first constructor fixes kind 0 and the others take it
 * from the caller. Each branch casts the fields to the types it needs, so a mismatched kind and
 * value throws ClassCastException when run.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import app.accounts.VisibilityListener
import app.resources10.StringResources
import com.criteo.publisher.CriteoBannerMraidController
import com.criteo.publisher.adview.CriteoMraidController
import com.criteo.publisher.adview.MraidOrientation
import com.criteo.publisher.interstitial.CriteoInterstitialMraidController
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinatorAccess
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.network.ShpServerException
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import errors.ErrorDialogs

/**
 * Runnable that performs one of several deferred actions, selected by [kind].
 */
internal class DeferredDialogAction : Runnable {
    private var kind: Int
    /**
     * Holds the activity, SelectLocationActivity, controller or coordinator, depending on kind.
     */
    private var target: Any?
    private var flag: Boolean
    /**
     * Holds the exception, search results, orientation or crash event, depending on kind.
     */
    private var payload: Any?
    private var extra: Any?

    constructor(activity: FragmentActivity?, err: Throwable?, flag: Boolean, reissueFlag: VisibilityListener?) {
        kind = 0
        target = activity
        this.flag = flag
        payload = err
        extra = reissueFlag
    }

    constructor(target: Any?, callData: Any?, extra: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
        this.payload = callData
        this.extra = extra
    }

    constructor(controller: CriteoMraidController, flag: Boolean, orientation: MraidOrientation, callback: Function1<*, Unit>?, kind: Int) {
        this.kind = kind
        target = controller
        this.flag = flag
        payload = orientation
        extra = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                val logger = ErrorDialogs.logger
                val err = payload as ShpServerException
                val activity = target as FragmentActivity
                val errors: List<ErrorResult> = err.serverErrors
                // First builds one "code message" line per error. If the list is non-empty, that
                // text is replaced by the first localized message from ErrorDialogs, or by
                // errors[0].message when that is empty. For example, two errors with an empty
                // localized message show only the first error's message. If an exception
                // interrupts this, the lines built so far are kept.
                var messageBuilder = StringBuilder()
                try {
                    for (error in errors) {
                        messageBuilder.append(error.code)
                            .append(" ")
                            .append(error.message)
                            .append("\n")
                    }
                    if (errors.isNotEmpty()) {
                        var firstErrorMessage = ErrorDialogs.getFirstErrorMessage(activity, err)
                        if (firstErrorMessage.isEmpty()) {
                            firstErrorMessage = errors[0].message
                        }
                        messageBuilder = StringBuilder(firstErrorMessage)
                    }
                } catch (e: Exception) {
                    logger.logProductType()
                }
                // With no server errors the text stays empty, so the dialog falls back to
                // err.serverError.
                val dialog = messageBuilder.toString()
                // The dialog is not cancelable, so OK is the only way out; it runs
                // MainActivityRedirect with flag and extra.
                MaterialAlertDialogBuilder(activity)
                    .setTitle(StringResources.Error)
                    .setMessage(if (dialog.isEmpty()) err.serverError else dialog)
                    .setCancelable(false)
                    .setNegativeButton(StringResources.OK, MainActivityRedirect(flag, activity, extra as VisibilityListener?))
                    .create()
                    .show()
            }
            1 -> {
                val foundAddresses = payload as ArrayList<SearchAddress>
                // An empty result list falls back to an address built from the LatLng passed as
                // extra; otherwise the first result is used.
                val address = if (foundAddresses.isEmpty()) {
                    val latLng = extra as LatLng
                    SearchAddress(PeldarexGeoPosition(latLng.latitude, latLng.longitude))
                } else {
                    foundAddresses[0]
                }
                val locActivity = this.target as SelectLocationActivity
                locActivity.selectedAddress = address
                // flag marks whether the location was chosen manually.
                address?.isLocationManual = flag
                val mapFragment = locActivity.searchCallback
                // The map update is skipped when searchCallback is null; addressChanged is passed
                // through unchanged.
                mapFragment?.showPosition(
                    locActivity.selectedAddress?.getLatLngPosition(),
                    locActivity.selectedAddress?.addressTitle,
                    locActivity.selectedAddress?.addressSubtitle,
                    locActivity.addressChanged
                )
            }
            // Kinds 2 and 3 differ only in the controller type; payload must be the orientation
            // and extra the callback.
            2 -> (target as CriteoBannerMraidController).doSetOrientationProperties(flag, payload as MraidOrientation, extra as Function1<Any?, Unit>)
            3 -> (target as CriteoInterstitialMraidController).doSetOrientationProperties(flag, payload as MraidOrientation, extra as Function1<Any?, Unit>)
            else -> SessionReportingCoordinatorAccess.persistEvent(
                target as SessionReportingCoordinator,
                payload as CrashlyticsReport.Session.Event,
                extra as String,
                flag
            )
        }
    }
}
