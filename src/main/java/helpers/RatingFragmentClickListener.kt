package helpers

import androidx.activity.OnBackPressedCallback
import com.peldarex.android.ui.item.fragment.ShpRatingFragment

/**
 * Back handling of the rating form (kind 12): the form first undoes its own step; when it has
 * nothing to undo, this callback steps aside and the press goes on to the activity.
 */
class RatingFragmentClickListener(private val fragment: ShpRatingFragment, private val kind: Int) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (!fragment.handleBackPressed()) {
            // Disabled first so the dispatcher passes the press on instead of calling this again.
            isEnabled = false
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
