package listeners

import android.content.Intent
import android.view.View
import com.peldarex.android.ui.login.ShpLoginEmailFragment
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import com.peldarex.android.ui.login.ShpLoginOrRegisterActivity

/**
 * The email login form's buttons, chosen by [kind]: 0 logs in with the typed email (trimmed) and
 * password, showing the button's spinner; 1 opens forgot-password with the typed email.
 */
class LoginClickListener(private val fragment: ShpLoginEmailFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = fragment.binding ?: return
        val email = binding.loginEmailEmailText.text.toString().trim()
        when (kind) {
            0 -> {
                val activity = fragment.activity as ShpLoginOrRegisterActivity? ?: return
                binding.loginButton.setLoading(true)
                activity.login(email, binding.loginEmailPasswordText.text.toString(), false)
            }
            else -> {
                val context = fragment.context ?: return
                val intent = Intent(context, ShpLoginForgotPasswordActivity::class.java)
                if (email.isNotEmpty()) intent.putExtra("email", email)
                fragment.startActivity(intent)
            }
        }
    }
}
