package warningdialog

import android.view.View
import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on one of the warning sheet's buttons (kind 0 the call to action, kind 1 hide): either one
 * closes the sheet.
 */
class WarningActionConsumer(
    private val view: View,
    private val sheet: DialogFragment,
    private val kind: Int
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        sheet.dismiss()
    }
}
