/*
 * Adapts a click listener to an RxJava Consumer: each accepted item, whatever its value, calls
 * listener.onClick with the button, and a null listener does nothing.
 */
package com.peldarex.android.ui.myshpocktab.viewholder

import android.view.View
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import io.reactivex.functions.Consumer

class ClickConsumer<T>(
    button: ShparkleButton,
    @JvmField val listener: View.OnClickListener?
) : Consumer<T> {
    @JvmField
    val button: View = button

    override fun accept(any: T?) {
        listener?.onClick(button)
    }
}
