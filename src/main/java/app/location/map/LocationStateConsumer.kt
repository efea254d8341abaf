/*
 * Handles one RxJava value for the location picker, chosen by a mode fixed at construction. Mode 0
 * wraps a suggestion list in an adapter and hands both to the UI thread. Mode 1 either shows the
 * app-settings permission card or asks for location permission. Other modes take the value as an
 * error and show a retry toast.
 */
package app.location.map

import android.os.Bundle
import android.widget.LinearLayout
import app.dispatch2.DispatchHandler
import app.resources.SuggestionAdapter
import app.resources2.DrawableIds
import app.resources2.StringResourceIds
import app.resources5.MessageBroadcasts
import action.dispatch.TaskRunnable
import com.peldarex.android.core.customviews.PermissionCard
import com.peldarex.android.core.customviews.PermissionType
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import io.reactivex.rxjava3.functions.Consumer

class LocationStateConsumer: Consumer<Any> {
    private val mode: Int
    private val activity: SelectLocationActivity

    /**
     * The layout argument is not kept; this constructor always selects mode 1.
     */
    constructor(layout: LinearLayout, activity: SelectLocationActivity) {
        this.mode = 1
        this.activity = activity
    }

    constructor(activity: SelectLocationActivity, i: Int) {
        this.mode = i
        this.activity = activity
    }

    override fun accept(obj: Any) {
        when (this.mode) {
            0 -> {
                val list = obj as List<*>
                val adapter = SuggestionAdapter(activity, android.R.layout.simple_list_item_2, android.R.id.text1, list)
                // The adapter is built on the calling thread; only the TaskRunnable, which gets
                // both the adapter and the list, runs on the UI thread.
                activity.runOnUiThread(TaskRunnable(activity, 2, adapter, list))
            }
            1 -> {
                // In the APP_SETTINGS state the card is shown and the method returns, so no
                // permission request follows.
                if (activity.locationPermissionState == LocationPermissionState.APP_SETTINGS) {
                    val requestLocation = PermissionType.REQUEST_LOCATION
                    val string = activity.getString(StringResourceIds.location_permission)
                    val string2 = activity.getString(StringResourceIds.location_permission_app_settings)
                    val desLocationPermission = DrawableIds.icon_permission_location
                    val bundle = Bundle()
                    val permissionCard = PermissionCard()
                    bundle.putParcelable("bundle_permission_type", requestLocation)
                    bundle.putString("bundle_title", string)
                    bundle.putString("bundle_text", string2)
                    bundle.putInt("bundle_icon", desLocationPermission)
                    bundle.putBoolean("bundle_cancelable", true)
                    // The card reads its permission type, title, text, icon and cancelable flag
                    // from these argument keys.
                    permissionCard.arguments = bundle
                    permissionCard.show(activity.supportFragmentManager, "locationAppSettingsDialog")
                    return
                }
                val dispatchHandler = DispatchHandler(activity)
                // In any other state, the current state is set as the handler's delegate before
                // the request.
                dispatchHandler.delegate = activity.locationPermissionState
                dispatchHandler.requestLocationPermission()
            }
            else -> {
                obj as Throwable
                MessageBroadcasts.showToast(activity, StringResourceIds.please_try_again)
            }
        }
    }
}
