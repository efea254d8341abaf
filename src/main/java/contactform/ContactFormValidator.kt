/*
 * Sets an error resource id when validation fails: the email for kind 0, or the message (under 2
 * characters) otherwise. Errors are only set here; ContactFormInputConsumer clears them on the
 * next edit.
 */
package contactform

import app.resources10.StringResources
import com.peldarex.android.help.contactform.ContactFormActivity
import io.reactivex.rxjava3.functions.Consumer

class ContactFormValidator(
  private val activity: ContactFormActivity,
  private val kind: Int
): Consumer<Any> {
  override fun accept(input: Any) {
    when (kind) {
      0 -> activity.viewModel.run {
        if (!isEmailValid()) emailError.value = StringResources.Invalid_email
      }
      else -> activity.viewModel.run {
        if (message.length < 2) messageError.value = StringResources.Message_too_short
      }
    }
  }
}
