/*
 * Turns clicks on the help-and-privacy screen into actions, with the kind fixed at construction
 * choosing one on every accept and the emitted value ignored. Kind 0 records a view event and
 * opens the help screen, 1 shows the rate dialog, 2 opens the terms web view, and any other value
 * shows the consent form.
 */
package alvaza

import android.content.Intent
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import analytics.TrackedEvent
import app.analytics2.ScreenProperty
import app.bridge.ActionRouter
import app.resources10.AnimationResIds
import app.resources10.RateDialogLauncher
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity
import io.reactivex.rxjava3.functions.Consumer

class HelpAndPrivacyClickHandler(
    view: TextView,
    val activity: HelpAndPrivacyActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (this.kind) {
            0 -> {
                // Resolves the lazily created view model before tracking.
                activity.viewModel
                val extraProperties = arrayOf<ScreenProperty>()
                val event = TrackedEvent("view")
                val properties = event.properties
                properties.put("screen", "login_subpage")
                for (property in extraProperties) {
                    val value = property.value
                    // Null values are skipped, so only non-null entries reach the event
                    // properties.
                    if (value != null) {
                        properties.put(property.key, value)
                    }
                }
                event.send()
                // The help screen gets source signup and a flag asking it to animate on exit.
                val helpCenterData = HelpCenterData(source = "signup")
                val intent = Intent(activity, HelpActivity::class.java)
                intent.putExtra("help_center_data", helpCenterData)
                intent.putExtra("exit_with_animation", true)
                // The options bundle applies the given enter and exit animation resources to this
                // transition.
                activity.startActivity(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        AnimationResIds.enter_from_right,
                        AnimationResIds.no_move_animation,
                    ).toBundle(),
                )
            }
            1 -> {
                RateDialogLauncher.showRateDialog(activity)
            }
            2 -> {
                // The navigation helper must be injected before navigating.
                activity.injectedFactory
                ActionRouter.openWebView(activity, "TYPE_TERMS")
            }
            else -> {
                // Any kind other than 0, 1 or 2, such as 3 or -1, lands here.
                activity.consentManager.showForm()
            }
        }
    }
}
