package app.registration

import com.peldarex.android.onboarding.registration.EmailRegistrationActivity

// type 0 supplies the view model store, any other type the default creation extras
class ActivityViewModelStoreGetter(
    private val activity: EmailRegistrationActivity,
    private val type: Int) : () -> Any {

    /**
     * The return type is Any, so callers must cast. Values are read from the activity on each
     * call.
     */
    override fun invoke(): Any = when (type) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
