/*
 * Opens a chooser of e-mail apps from the confirmation activity each time a value arrives.
 */
package login.emailconfirmation

import android.content.Context
import android.content.Intent
import app.resources10.StringResources
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.login.EmailConfirmationActivity
import io.reactivex.rxjava3.functions.Consumer

class OpenEmailAppConsumer(val activity: EmailConfirmationActivity) : Consumer<Unit> {

    /**
     * The button argument is not kept; only the activity is used.
     */
    constructor(button: ShparkleButton, activity: EmailConfirmationActivity) : this(activity) {}

    override fun accept(value: Unit) {
        val context: Context = activity
        val emailIntent = Intent(Intent.ACTION_MAIN)
        emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
        emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The chooser lists apps in the e-mail category and is titled with the open_email_app
        // string.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(StringResources.open_email_app.toInt())))
    }
}
