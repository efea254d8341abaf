package shared.app.feature.onboarding

import android.app.Activity

/**
 * Moves the onboarding flow on from one of its screens. The tutorial is the flow's last screen, so
 * leaving it closes it and shows the screen underneath.
 */
class OnboardingScreenRouter {

    fun openNextScreen(activity: Activity) {
        activity.finish()
    }
}
