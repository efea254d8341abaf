package benefits

import android.content.Intent
import android.view.View
import com.peldarex.android.feature.buynow.buyerprotection.BuyerProtectionInfoActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Clicks on the item page's benefit rows. Kind 0 is the buyer protection info icon: it opens the
 * buyer protection info screen, which needs no extras.
 */
class BenefitClickConsumer(private val view: View, private val kind: Int) : Consumer<Unit> {
    override fun accept(t: Unit) {
        when (kind) {
            0 -> view.context.startActivity(Intent(view.context, BuyerProtectionInfoActivity::class.java))
        }
    }
}
