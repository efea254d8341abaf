package shared.app.feature.onboarding

import androidx.viewpager.widget.ViewPager
import com.peldarex.elisa.onboarding.LottieAnimationActivity

/**
 * A new tutorial page: the buttons follow it (get started only on the last page), the animation
 * plays the page's segment and the page view is logged.
 */
class OnboardingPageChangeListener(private val activity: LottieAnimationActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.updateButtonVisibility()
        LottieAnimationActivity.refreshAnimation(activity)
        activity.trackPageView()
    }
}
