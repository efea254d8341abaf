/*
 * Handles button taps on dialogs shown by MainActivity. The action is chosen by the case index
 * fixed at construction, not by which button was pressed. Case 0 dismisses the dialog and opens
 * the WebView listing in the Play Store app; any other index opens this app's system notification
 * settings and then dismisses.
 */
package ui.home.search

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.peldarex.android.ui.tab.MainActivity

class MainActivityClickListener(
    private val caseIndex: Int,
    private val activity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = activity
        when (caseIndex) {
            0 -> {
                dialog.dismiss()
                // Open the WebView page in the Play Store
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("market://details?id=com.google.android.webview")
                // Pinning the package means the intent can only resolve to the Play Store app, so
                // a device without it throws ActivityNotFoundException, which the catch below
                // ignores.
                intent.setPackage("com.android.vending")
                try {
                    activity.startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
            }
            else -> {
                val i =
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    "android.provider.extra.APP_PACKAGE", activity.packageName
                )
                activity.startActivity(i)
                dialog.dismiss()
            }
        }
    }
}
