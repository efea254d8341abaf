/*
 * An RxJava consumer for the collect-email screen that does one of two jobs, fixed by the
 * constructor used: kind 0 handles text input and kind 1 closes the screen on any event.
 */
package app.deal.state

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity
import io.reactivex.rxjava3.functions.Consumer

class CollectEmailConsumer : Consumer<Any> {

    val activity: CollectEmailActivity
    val kind: Int

    constructor(itemView: TextView, activity: CollectEmailActivity) {
        kind = 1
        this.activity = activity
    }

    constructor(activity: CollectEmailActivity) {
        kind = 0
        this.activity = activity
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val text = t as CharSequence
                // The OK button stays enabled only while the text has a non-whitespace character.
                activity.binding.okButton.isEnabled = !text.isBlank()
                val viewModel = activity.viewModel
                val newValue = text.toString().trim()
                // Blank input keeps the previously entered email
                if (!newValue.isBlank()) {
                    viewModel.email = newValue
                }
            }
            else -> {
                val intent = Intent()
                // Closes with RESULT_OK and the buy now flag false.
                intent.putExtra("list item with buy now key", false)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
