package N8

import androidx.lifecycle.Observer
import com.peldarex.elisa.settings.PrivacySettingsActivity

/** Marks the most relevant row as selected or not. */
class MostRelevantObserver(private val activity: PrivacySettingsActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        activity.binding.mostRelevantAds.root.isSelected = value
    }
}
