package providers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A step a screen hands to a sheet it opens; [kind] picks the step. Kind 27, the car properties
 * form's colour sheet listener: once a colour is picked, the sheet the form opened under
 * "COLOR_BOTTOM_SHEET" is closed, as the brand and model sheet closes on its pick.
 */
class ValueProvider(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (fragment.childFragmentManager.findFragmentByTag("COLOR_BOTTOM_SHEET") as? DialogFragment)?.dismiss()
    }
}
