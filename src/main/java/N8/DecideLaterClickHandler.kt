package N8

import android.view.View
import com.peldarex.elisa.settings.PrivacySettingsActivity
import io.reactivex.rxjava3.functions.Consumer

/** A tap on the decide later row: closes the screen without committing a level. */
class DecideLaterClickHandler(private val view: View, private val activity: PrivacySettingsActivity) : Consumer<Any> {

    override fun accept(click: Any) {
        activity.finish()
    }
}
