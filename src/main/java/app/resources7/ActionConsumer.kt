/*
 * An RxJava Consumer that, on each Unit it receives, runs the optional callback if one was given
 * and otherwise does nothing.
 */
package app.resources7

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class ActionConsumer(
    private val view: View?,
    private val action: Int,
    private val func: ( () ->Unit)?
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // Each action value, including unknown ones, runs that same callback.
        when (action) {
            2 -> {
                func?.invoke()
            }
            1 -> {
                func?.invoke()
            }
            0 -> {
                func?.invoke()
            }
            else -> {
                func?.invoke()

            }
        }
    }
}
