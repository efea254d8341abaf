/*
 * Maps clicks on the help-and-privacy screen's links to actions chosen by the kind given at
 * construction, ignoring the emitted value. Kind 0 opens the impressum web view, kind 1 records a
 * view event for the love-us popup and then shows that dialog, and any other kind opens the
 * privacy web view.
 */
package alvaza

import android.widget.TextView
import analytics.TrackedEvent
import app.analytics2.ScreenProperty
import app.bridge.ActionRouter
import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity
import com.peldarex.android.ui.myshpocktab.fragment.LoveUsDialogFragment
import io.reactivex.rxjava3.functions.Consumer

class LinkClickHandler(
    view: TextView,
    val activity: HelpAndPrivacyActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (this.kind) {
            0 -> {
                // The navigation helper must be injected before navigating.
                activity.injectedFactory
                ActionRouter.openWebView(activity, "TYPE_IMPRESSUM")
            }
            1 -> {
                // Resolves the lazily created view model before tracking.
                activity.viewModel
                val extraProperties = arrayOf<ScreenProperty>()
                val event = TrackedEvent("view")
                val properties = event.properties
                // The event is tagged with screen love_peldarex_popup and sent before the dialog
                // appears.
                properties.put("screen", "love_peldarex_popup")
                for (property in extraProperties) {
                    val value = property.value
                    if (value != null) {
                        properties.put(property.key, value)
                    }
                }
                event.send()
                val dialogFragment = LoveUsDialogFragment()
                // The dialog is added through the activity's support fragment manager under the
                // tag love_us.
                dialogFragment.show(activity.getSupportFragmentManager(), "love_us")
            }
            else -> {
                // The navigation helper must be injected before navigating.
                activity.injectedFactory
                ActionRouter.openWebView(activity, "TYPE_PRIVACY")
            }
        }
    }
}
