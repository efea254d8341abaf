package viewclicks

import android.content.Intent
import android.view.View
import com.peldarex.android.feature.listing.sell.SellItemActivity
import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.functions.Consumer

/** The in-demand sheet's "sell yours" button: opens the sell screen and closes the sheet. */
class ClickConsumer(private val view: View, private val sheet: DialogFragment) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        view.context.startActivity(Intent(view.context, SellItemActivity::class.java))
        sheet.dismiss()
    }
}
