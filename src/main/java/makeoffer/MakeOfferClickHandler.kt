/*
 * An RxJava click consumer for the make-offer sheet. Action 0 dismisses the sheet, 1 selects the
 * collect offer on its view model, and any other value selects the postage offer.
 */
package makeoffer

import android.view.View
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import io.reactivex.rxjava3.functions.Consumer

class MakeOfferClickHandler(
    private val getView: View,
    private val getSheet: MakeOfferBottomSheet,
    private val getAction: Int
) : Consumer<Unit> {

        override fun accept(it: Unit) {
            when (getAction) {
                0 -> getSheet.dismiss()
                1 -> getSheet.viewModel.selectCollectOffer()
                else -> getSheet.viewModel.selectPostageOffer()
            }
        }
    }
