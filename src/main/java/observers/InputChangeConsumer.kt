package observers

import com.peldarex.android.onboarding.registration.Step2PasswordFragment
import com.peldarex.android.onboarding.registration.Step3NameFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Clears a registration step's input error as soon as the user edits the field: [kind] 24 is the
 * password of [Step2PasswordFragment], any other kind the last name of [Step3NameFragment].
 */
class InputChangeConsumer(private val target: Any, private val kind: Int) : Consumer<CharSequence> {

    override fun accept(text: CharSequence) {
        when (kind) {
            24 -> (target as Step2PasswordFragment).clearError()
            // An empty message hides the error without moving focus.
            else -> (target as Step3NameFragment).showLastnameError("")
        }
    }
}
