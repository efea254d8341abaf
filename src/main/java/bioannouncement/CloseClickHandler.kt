package bioannouncement

import android.view.View
import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the bio announcement's close button ([view]) dismisses the [sheet].
 */
class CloseClickHandler(private val view: View, private val sheet: DialogFragment) : Consumer<Unit> {

    override fun accept(click: Unit) {
        sheet.dismiss()
    }
}
