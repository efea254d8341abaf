/*
 * Observes values from the PayPal settings view model and acts on the activity. The help branch
 * opens HelpActivity with the link wrapped as help-center data, or shows a long toast when no link
 * came. The state branch maps each LoadState of a StatusResult to the loading view, an error
 * dialog or closing the screen.
 */
package app.dispatch3

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.paypal.settings.PayPalSettingsActivity
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources

// kind 0 opens the help center, any other value renders the settings state.
internal class PayPalSettingsEventHandler(
    private val activity: PayPalSettingsActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val link = it as String?
                if (link != null) {
                    val data = HelpCenterData(link, "null")
                    val intent = Intent(activity, HelpActivity::class.java)
                    // The data travels as the "help_center_data" extra of the intent.
                    intent.putExtra("help_center_data", data)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, StringResources.unknown_error, Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val resource = it as StatusResult<*>
                when (resource.state) {
                    LoadState.ERROR -> {
                        val error = resource.error
                        (activity.application as app.error.ui.ErrorHandlerProvider).errorHandlerFactory
                            .getHandler(error.code).handle(error, activity)
                        activity.binding.loadingView.setVisibility(View.GONE)
                        MaterialAlertDialogBuilder(activity)
                            .setTitle(error.title)
                            .setMessage(error.message)
                            .setCancelable(true)
                            .setNegativeButton(StringResources.OK, null)
                            .show()
                    }
                    LoadState.SUCCESS -> {
                        // Example: data true hides the loading view and keeps the screen open;
                        // false hides it and finishes the activity; null changes nothing, so the
                        // loading view stays as it was.
                        val resource1 = resource.data as Boolean?
                        if (resource1 != null) {
                            activity.binding.loadingView.setVisibility(View.GONE)
                            if (!resource1) {
                                activity.finish()
                            }
                        }
                    }
                    LoadState.LOADING -> {
                        // Each LOADING state shows the loading view, and a later SUCCESS with data
                        // or an ERROR hides it.
                        activity.binding.loadingView.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }
}
