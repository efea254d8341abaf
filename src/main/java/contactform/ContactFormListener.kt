package contactform

import android.content.DialogInterface
import com.peldarex.android.help.contactform.ContactFormActivity

/**
 * Button listener of the contact form's dialogs; kind 1 (the error dialog's OK) closes the form.
 */
class ContactFormListener(
  private val activity: ContactFormActivity,
  private val kind: Int
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (kind) {
      1 -> activity.finish()
    }
  }
}
