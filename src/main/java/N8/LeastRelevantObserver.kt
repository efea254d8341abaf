package N8

import androidx.lifecycle.Observer
import com.peldarex.elisa.settings.PrivacySettingsActivity

/** Marks the less relevant row as selected or not. */
class LeastRelevantObserver(private val activity: PrivacySettingsActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        activity.binding.lessRelevantAds.root.isSelected = value
    }
}
