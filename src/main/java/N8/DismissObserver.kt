package N8

import androidx.lifecycle.Observer
import com.peldarex.elisa.settings.PrivacySettingsActivity

/** Closes the screen when the view model signals a dismiss. */
class DismissObserver(private val activity: PrivacySettingsActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) activity.finish()
    }
}
