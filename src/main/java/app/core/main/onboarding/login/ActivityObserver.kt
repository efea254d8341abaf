package app.core.main.onboarding.login

import android.app.Activity
import androidx.lifecycle.Observer

/**
 * The onboarding screen's events: the call to action closes it with RESULT_OK, so the caller goes
 * on with the login (the back button is disabled there).
 */
class ActivityObserver(private val activity: Activity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
