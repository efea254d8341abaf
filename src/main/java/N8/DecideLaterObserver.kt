package N8

import androidx.lifecycle.Observer
import com.peldarex.elisa.settings.PrivacySettingsActivity

/** Marks the decide later row as selected or not. */
class DecideLaterObserver(private val activity: PrivacySettingsActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        activity.binding.decideLater.root.isSelected = value
    }
}
