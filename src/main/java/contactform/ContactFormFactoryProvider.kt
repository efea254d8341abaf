/*
 * Each call returns the activity's current default view model factory.
 */
package contactform

import com.peldarex.android.help.contactform.ContactFormActivity

class ContactFormFactoryProvider(
  private val activity: ContactFormActivity
): Function0<Any> {
  override fun invoke() = activity.defaultViewModelProviderFactory
}
