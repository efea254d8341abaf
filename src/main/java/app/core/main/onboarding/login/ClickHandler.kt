package app.core.main.onboarding.login

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.peldarex.elisa.core.onboarding.OnBoardingValuePropositionViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * The onboarding call to action's clicks: each one that passes the throttle tells the screen's view
 * model, which the activity made in onCreate.
 */
class ClickHandler(private val view: View, private val activity: ComponentActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        ViewModelProvider(activity)[OnBoardingValuePropositionViewModel::class.java].onCtaClicked()
    }
}
