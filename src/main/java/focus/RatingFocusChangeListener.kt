package focus

import android.util.Patterns
import android.view.View
import app.compat.ViewUtils2
import app.resources10.StringResources
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import com.peldarex.android.ui.login.ShpLoginEmailFragment

/**
 * Focus listener of two forms, chosen by kind. Leaving the rating comment (kind 3) lowers the
 * keyboard. Leaving the email field (kind 8) checks the typed address: an address that is not empty and not
 * an email shows the invalid-email error on its container.
 */
class RatingFocusChangeListener(private val target: Any, private val kind: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        if (kind == 3) {
            val ratingFragment = target as ShpRatingFragment
            ratingFragment.activity?.let { ViewUtils2.hideKeyboard(it, v) }
            return
        }
        val fragment = target as ShpLoginEmailFragment
        val binding = fragment.binding ?: return
        val email = binding.loginEmailEmailText.text.toString().trim()
        if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailAddressContainer.error = fragment.getString(StringResources.Invalid_email)
        }
    }
}
