package reflect.proxy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/**
 * Screen helpers shared by activities: a message dialog, finishing with RESULT_OK and opening a
 * URL outside the app.
 */
object RxViews {

    /**
     * Shows the message in a dialog with an OK button and an optional title. With finishOnDismiss
     * the activity finishes when the dialog goes away. Nothing is shown once the activity is
     * finishing.
     */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(
        activity: Activity,
        message: CharSequence?,
        title: CharSequence? = null,
        finishOnDismiss: Boolean = false,
        cancelable: Boolean = true
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = AlertDialog.Builder(activity)
            .setMessage(message ?: "")
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null)
        if (title != null) builder.setTitle(title)
        if (finishOnDismiss) builder.setOnDismissListener { activity.finish() }
        builder.show()
    }

    /** Finishes the activity with RESULT_OK. */
    @JvmStatic
    fun finishWithResult(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Runs after the credential manager has saved a login's password (CreatePasswordCredentialJob).
     * A refused or failed save throws out of createCredential before this call, so a save that
     * returned has nothing to show.
     */
    @JvmStatic
    fun showCredentialError(activity: Activity) {
    }

    /** Opens the URL in the browser; a blank URL is ignored. */
    @JvmStatic
    fun openInBrowser(activity: Activity, url: String?) {
        if (url.isNullOrBlank()) return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
