/*
 * Predicate that is true when a view, or any view below it, has the cancelReasonTextView id.
 */
package app.zalretra

import android.view.View
import app.resources10.ViewIds

internal object CancelReasonViewFilter : Function1<View, Boolean> {
  override fun invoke(child: View): Boolean {
    return child.findViewById<View>(ViewIds.cancelReasonTextView) != null
  }
}
