/*
 * Handles two events of PayPalConnectionActivity, picked by which public constructor built it. The
 * one-argument form hides the progress bar and renders an HTML string in the web view. The button
 * form launches ConnectToPayPalActivity through the activity's result launcher with a fade-in
 * transition.
 */
package app.paypal

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import app.resources10.AnimationResIds
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.paypal.ConnectToPayPalActivity
import com.peldarex.android.paypal.PayPalConnectionActivity
import io.reactivex.rxjava3.functions.Consumer

internal class PayPalConnectionConsumer private constructor(
    private val observer: PayPalConnectionActivity,
    private val type: Int
) : Consumer<Any> {

    constructor(activity: PayPalConnectionActivity) : this(activity, 0)
    constructor(@Suppress("UNUSED_PARAMETER") button: ShparkleButton, activity: PayPalConnectionActivity) : this(activity, 1)

    override fun accept(arg: Any) {
        when (type) {
            0 -> {
                observer.binding.progressBar.visibility = View.GONE
                // The argument must be a String here, or the cast throws; with a null base URL the
                // content loads as about:blank.
                observer.binding.webView.loadDataWithBaseURL(null, arg as String, null, "utf-8", null)
            }
            else -> {
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    observer,
                    android.R.anim.fade_in,
                    AnimationResIds.no_move_animation
                )
                val intent = Intent(observer, ConnectToPayPalActivity::class.java)
                observer.resultLauncher.launch(intent, options)
            }
        }
    }
}
