/*
 * Applies view model output to the contact form's views, with kind naming what the event carries:
 * a prefilled email, an email or message error resource id, form validity, or a submit
 * StatusResult. Submit results set the button's enabled and loading state and show a dialog on
 * error or success.
 */
package contactform

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.help.contactform.ContactFormActivity
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources

class ContactFormUiHandler(
  private val activity: ContactFormActivity,
  private val kind: Int
): Function1<Any?, Unit> {
  override fun invoke(event: Any?) {
    when (kind) {
      // Prefill the account's email and lock the field
      0 -> activity.binding.emailEdittext.run {
        setText((event as String).trim())
        activity.binding.emailInputLayout.isEnabled = false
        isEnabled = false
        setPadding(8, 8, 8, 8)
        setBackgroundResource(android.R.color.transparent)
      }

      // Validation has failed
      1 -> activity.binding.emailEdittext.error = (event as Int?)?.let(activity::getString)
      2 -> activity.binding.messageEdittext.error = (event as Int?)?.let(activity::getString)

      // Form validity toggles the submit button
      3 ->  activity.binding.submitButton.isEnabled = event as Boolean

      // Fetching the result post submission
      else -> {
        val result = event as StatusResult<*>
        when (result.state) {
          // Only the first error is shown, and the button is re-enabled so the form can be sent
          // again.
          LoadState.ERROR -> {
            activity.binding.submitButton.isEnabled = true
            activity.binding.submitButton.setLoading(false)
            (result.errors.first() as PeldarexError).run {
              // The error is marked retryable before its title and message fill the dialog.
              retryable = true
              MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.OK, null)
                .show()
            }
          }
          LoadState.LOADING -> {
            activity.binding.submitButton.isEnabled = false
            activity.binding.submitButton.setLoading(true)
          }
          // The button is not re-enabled here; pressing OK in the dialog finishes the activity.
          LoadState.SUCCESS -> {
            activity.binding.submitButton.setLoading(false)
            MaterialAlertDialogBuilder(activity)
              .setTitle(StringResources.Sent)
              .setMessage(StringResources.contact_form_dialog_message)
              .setNegativeButton(StringResources.OK) { _, _ ->
                activity.finish()
              }
              .create()
              .show()
          }
        }
      }
    }
  }
}
