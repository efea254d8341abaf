package contactform

import com.peldarex.android.help.contactform.ContactFormActivity

/**
 * Supplies the view model store of [activity] for kind 0, otherwise its
 * default view model creation extras.
 */
class ContactFormStoreProvider(
  private val activity: ContactFormActivity,
  private val kind: Int
): Function0<Any> {
  /**
   * Read on every call, so the activity's current store or extras are returned.
   */
  override fun invoke() = activity.run {
    when (kind) {
      0 -> viewModelStore
      else -> defaultViewModelCreationExtras
    }
  }
}
