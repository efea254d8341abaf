package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.peldarex.android.ui.login.ShpLoginEmailFragment

/** Typing in a login field (kind 3) clears that field's error; the other field keeps its own. */
class LoginTextWatcher(private val kind: Int, private val fragment: ShpLoginEmailFragment, private val field: EditText) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val binding = fragment.binding ?: return
        val container = if (field == binding.loginEmailEmailText) binding.emailAddressContainer else binding.passwordContainer
        if (container.error != null) container.error = null
    }
}
