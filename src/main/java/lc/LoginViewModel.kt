package lc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of an email login on the login-or-register screen: the logged-in account, the error of
 * a failed login, and whether a login is running.
 */
class LoginViewModel : ViewModel() {
    val loginResult = MutableLiveData<Any?>()
    val loginError = MutableLiveData<Throwable?>()
    val progress = MutableLiveData<Boolean>()
}
