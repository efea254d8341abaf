package announcement

import android.view.View
import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the username announcement's close button ([view]) dismisses the [sheet].
 */
class ViewClickConsumer(private val view: View, private val sheet: DialogFragment) : Consumer<Unit> {

    override fun accept(click: Unit) {
        sheet.dismiss()
    }
}
