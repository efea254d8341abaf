package common

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

/**
 * Hands the rating form's back callback to its host activity's back dispatcher, for as long as
 * the activity lives, so a back press first reaches the form.
 */
@Suppress("FunctionName")
fun RatingProfileReceiver(activity: FragmentActivity, callback: OnBackPressedCallback) {
    activity.onBackPressedDispatcher.addCallback(activity, callback)
}
