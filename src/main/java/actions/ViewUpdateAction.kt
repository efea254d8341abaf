package actions

import android.widget.TextView
import android.widget.Toast
import app.resources7.StringResources
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on a row's status icon. Kind 1, the clock of a bank account still being linked: says that
 * linking is pending.
 */
class ViewUpdateAction(private val view: TextView, private val kind: Int) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        if (kind == 1) Toast.makeText(view.context, StringResources.linking_bank_account_pending, Toast.LENGTH_LONG).show()
    }
}
