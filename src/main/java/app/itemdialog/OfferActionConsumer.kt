/*
 * RxJava consumer that calls ProfileViewModel.refresh with its target on each Unit emission; every
 * kind value leads to the same call.
 */
package app.itemdialog

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class OfferActionConsumer(
    private val view: View,
    private val target: ProfileViewModel,
    private val kind: Int
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when(kind) {
            0 -> ProfileViewModel.refresh(target)
            else -> ProfileViewModel.refresh(target)
        }
    }

}
