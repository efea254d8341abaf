package c8

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.login.ShpLoginOrRegisterActivity
import io.reactivex.rxjava3.functions.Consumer
import lc.LoginViewModel

/** Takes the error of a failed email login (kind 28) and hands it to the screen's view model. */
class LoginErrorConsumer(private val activity: ShpLoginOrRegisterActivity, private val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        viewModel.progress.value = false
        viewModel.loginError.value = error
    }
}
