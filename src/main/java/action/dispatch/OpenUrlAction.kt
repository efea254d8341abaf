/*
 * Opens the url param in one of two ways. BrowserType.INTERNAL gets a Custom Tab with the app's
 * green toolbar; any other browser type gets a plain ACTION_VIEW intent. Both paths add NO_HISTORY
 * and an android-app referrer naming this package. A missing url skips launching, and a missing
 * handler app is caught; either way the action is then completed.
 */
package action.dispatch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.resources5.ActionCompletionQueue
import app.resources10.ColorResources
import com.peldarex.android.core.common.entity.BrowserType
import com.peldarex.android.core.common.entity.PeldarexAction

class OpenUrlAction(val nextHandler: ActionCompletionQueue) : ActionHandler {

    override fun handle(activity: Activity, action: PeldarexAction) {
        // A missing url yields null and skips straight to completion, while a present non-String
        // value would throw at the cast.
        val url = action.params.getOrElse("url") { null } as String?

        url?.let {
            // Only INTERNAL selects the Custom Tab; every other value from BrowserType.from,
            // including one made from a missing param, falls to the external viewer.
            val browserType = BrowserType.from(
                action.params.getOrElse("browser_type") { null } as String?
            )

            try {
            when (browserType) {
                BrowserType.INTERNAL -> {
                    val colorInt =
                        ContextCompat.getColor(activity, ColorResources.peldarex_green)

                    val defaultColors =
                        CustomTabColorSchemeParams.Builder().setToolbarColor(colorInt).build()
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setDefaultColorSchemeParams(defaultColors)
                        .build()

                    // NO_HISTORY keeps the launched activity out of the back stack once the user
                    // leaves it.
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    // The referrer uses the android-app scheme with this package name, telling the
                    // opened page which app sent the user.
                    customTabsIntent.intent.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://${activity.packageName}")
                    )
                    customTabsIntent.launchUrl(activity, Uri.parse(it))
                }

                else -> {
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    webIntent.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://${activity.packageName}")
                    )
                    activity.startActivity(webIntent)
                }
            }
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this url; the action is still completed below.
            }
        }

        // Reached after a null url or a caught ActivityNotFoundException too, so those cases still
        // release the action.
        nextHandler.completeAction(action)
    }
}
