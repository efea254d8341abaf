/*
 * Passes input whose CharSequence has at least one character; kind plays no part in the test, so
 * ANY and ANY_OTHER behave alike.
 */
package contactform

import android.text.TextUtils
import io.reactivex.rxjava3.functions.Predicate

internal class NonEmptyPredicate(val kind: Int): Predicate<Any> {
  override fun test(input: Any): Boolean = !TextUtils.isEmpty(input as CharSequence)

  companion object {
    val ANY = NonEmptyPredicate(0)
    val ANY_OTHER = NonEmptyPredicate(1)
  }
}
