package shared.app.feature.onboarding

import com.peldarex.elisa.onboarding.LottieAnimationActivity

/** Once the wallet flow has started, the tutorial is left as its skip would leave it. */
class WalletProcessCallback(private val activity: LottieAnimationActivity) : () -> Unit {

    override fun invoke() {
        LottieAnimationActivity.exitOnboarding(activity)
    }
}
