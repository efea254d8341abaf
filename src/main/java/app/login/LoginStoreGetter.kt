package app.login

import com.peldarex.android.ui.login.LoginOrRegisterActivity
import kotlin.jvm.internal.Lambda

/**
 * The result is untyped, so the caller must know which args value it passed and cast accordingly.
 */
class LoginStoreGetter(
    val activity: LoginOrRegisterActivity,
    val args: Int
) : Lambda<Any>(0), Function0<Any> {
    // 0 supplies the view model store, any other value the default creation extras
    override fun invoke(): Any {
        return when (args) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
