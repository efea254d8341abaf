package ui.widgets

import android.view.View
import com.peldarex.android.ui.customviews.ClickableRatingView
import io.reactivex.rxjava3.functions.Consumer

// Every variant handles the click the same way
class RatingClickConsumer(private val view: View?, private val ratingView: ClickableRatingView, variant: Int) : Consumer<Unit> {
  /**
   * A click with no view is ignored.
   */
  override fun accept(unit: Unit) {
    if (view != null) ratingView.onStarClicked(view)
  }
}
