/*
 * Applies one observed value to the username edit screen, picked by a fixed type code. Codes 0 to
 * 2 update the binding's text views, and 3 colours the toolbar's done view. Codes 4 and 5 open
 * confirmation dialogs, 6 closes the screen, 7 shows a toast, and any other code toggles a view's
 * visibility. Each branch casts the value to the type it expects.
 */
package app.editprofileusername

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.compat.ViewUtils2
import app.ids.ColorResources
import app.ids.StringResources
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment

class EditProfileUsernameObserver(private val fragment: EditProfileUsernameFragment, private val type: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        when (type) {
            0 -> {
                val errorText = p1 as Int
                // When the binding or view is null the update is skipped. The number is shown as
                // its decimal text, so 12 becomes "12".
                fragment.binding?.firstView?.let { (it as TextView).text = errorText.toString() }
            }
            1 -> {
                val invalidUsername = p1 as Boolean
                // Red marks an invalid name, and dark green marks a valid one.
                val colorResource = if (invalidUsername) ColorResources.red_200 else ColorResources.dark_green_100
                fragment.binding?.firstView?.let { ViewUtils2.setTextColorRes(it as TextView, colorResource) }
            }
            2 -> {
                val showError = p1 as Boolean
                val colorResource = if (showError) ColorResources.red_200 else ColorResources.dark_green_100
                fragment.binding?.fourthView?.let { ViewUtils2.setTextColorRes(it as TextView, colorResource) }
            }
            3 -> {
                val isPositive = p1 as Boolean
                // True gives the bright green, and false the dark green.
                val colorResource = if (isPositive) ColorResources.green_200 else ColorResources.dark_green_200
                fragment.doneToolbarView?.let { ViewUtils2.setTextColorRes(it, colorResource) }
            }
            4 -> {
                // Both dialogs share one action class, and its second argument (1 here, 0 below)
                // picks what confirming does.
                fragment.showConfirmationDialog(StringResources.unsaved_changes, UsernameConfirmAction(fragment, 1))
            }
            5 -> {
                fragment.showConfirmationDialog(StringResources.You_can_only_set_your_username_once_Are_you_happy_with, UsernameConfirmAction(fragment, 0))
            }
            6 -> {
                // The keyboard is hidden before the back stack is popped, while the activity and
                // input view are still reachable.
                ViewUtils2.hideKeyboard(fragment.requireActivity(), fragment.binding?.fifthView as EditText?)
                fragment.findNavController().popBackStack()
            }
            7 -> {
                val message = p1 as String
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val isVisible = p1 as Boolean
                fragment.binding?.secondView?.let { (it as TextView).visibility = if (isVisible) View.VISIBLE else View.GONE }
            }
        }
    }
}
