/*
 * Handles LiveData events for the collect-email screen, with kind choosing the job. Kind 0 shows
 * submission status on the submit button and email field, 1 hides the keyboard, and 2 closes with
 * the buy now flag true. Kind 3 sets the title from a string resource id, and any other kind shows
 * or hides the info text. Kinds 3 and above cast the event to their own type, so a mismatched
 * event throws.
 */
package app.deal.state

import android.app.Activity
import android.content.Intent
import app.keyboard.hideKeyboard
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.setVisibleOrGone
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity

class CollectEmailObserver(
    val activity: CollectEmailActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                (event as StatusResult<*>?)?.let {
                    when (it.state) {
                        LoadState.LOADING -> activity.binding.buttonSubmit.setLoading(true)
                        LoadState.ERROR -> {
                            activity.binding.buttonSubmit.setLoading(false)
                            activity.binding.buttonSubmit.isEnabled = true
                            activity.binding.buttonSubmit.setEnabled(true)
                            // Each error is written to the same field in turn, so the last error's
                            // message is the one left showing.
                            it.errors.forEach { error ->
                                val errorMessage =
                                    error.getDisplayMessage(activity).toString()

                                activity.binding.enterEmailLayout.setError(
                                    errorMessage
                                )

                                error.isRetryable = true
                            }
                        }
                        LoadState.SUCCESS -> activity.binding.buttonSubmit.setLoading(false)
                    }
                }
            }
            1 -> activity.hideKeyboard()
            2 -> {
                val intent = Intent()
                intent.putExtra("list item with buy now key", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            3 -> activity.binding.itemTitle.setText(event as Int)
            else -> activity.binding.infoText.setVisibleOrGone(event as Boolean)
        }
    }
}
