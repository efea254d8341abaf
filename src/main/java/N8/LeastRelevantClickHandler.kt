package N8

import android.view.View
import com.peldarex.elisa.core.entity.AdsPersonalisationLevel
import com.peldarex.elisa.settings.PrivacySettingsActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the less relevant row: selects it and commits the level (the view model holds the
 * commit back while the done action is shown).
 */
class LeastRelevantClickHandler(private val view: View, private val activity: PrivacySettingsActivity) : Consumer<Any> {

    override fun accept(click: Any) {
        activity.viewModel.run {
            applyConsentLevel(AdsPersonalisationLevel.LEAST_RELEVANT)
            selectLeastRelevant()
            broadcastConsentAccepted()
        }
        activity.configureDoneMenu()
    }
}
