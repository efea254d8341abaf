package app.resources2

import android.location.Location
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.criteo.publisher.CriteoBannerAdWebViewFactory
import com.criteo.publisher.DependencyProvider
import com.criteo.publisher.EpochClock
import com.criteo.publisher.integration.IntegrationDetector
import com.criteo.publisher.util.AdvertisingInfo
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.peldarex.android.ui.tab.MainActivity
import java.util.concurrent.Executors
import location.LocationReceiver
import rxdogtag2.RxDogTag
import rxdogtag2.autodispose2.AutoDisposeConfigurer

/**
 * Shared implementation of many small callbacks; [type] selects the behaviour.
 */
class CallbackDispatcher(val type: Int) : LocationReceiver, RxDogTag.Configurer, FeatureManager.Callback, OnCompleteListener<Any?>, UserMessagingPlatform.OnConsentFormLoadFailureListener, com.bumptech.glide.request.transition.TransitionFactory<android.graphics.drawable.Drawable>, ConsentInformation.OnConsentInfoUpdateFailureListener, DoubleFunction, TextInclusionStrategy, VisualTransformation, Interpolator, DependencyProvider.Factory<Any> {

    private fun handleFormError(formError: FormError) {
    }

    /**
     * A memory-cache source gets no transition; every other source cross-fades over 200 ms, and
     * crossFade is passed through unchanged.
     */
    override fun build(dataSource: com.bumptech.glide.load.DataSource, crossFade: Boolean): com.bumptech.glide.request.transition.Transition<android.graphics.drawable.Drawable> {
        return if (com.bumptech.glide.load.DataSource.MEMORY_CACHE === dataSource) NoTransition.get() else DrawableCrossFadeTransition(200, crossFade)
    }

    /**
     * Runs the same way for every type: it only applies AutoDispose's setup to the builder.
     */
    override fun apply(builder: RxDogTag.Builder) {
        AutoDisposeConfigurer.configure(builder)
    }

    override fun onLocation(location: Location, provider: String?) {}

    /**
     * Each method reads type on its own, and a type outside its cases takes that method's else
     * branch. Here 24, 26, 27 and 28 build a new object on every call, 25 delegates to
     * DependencyProvider.q(), and any other type, 0 included, gets a new single-thread scheduled
     * executor.
     */
    override fun create(): Any {
        return when (type) {
            24 -> EpochClock()
            25 -> DependencyProvider.q()
            26 -> IntegrationDetector()
            27 -> AdvertisingInfo.SafeAdvertisingIdClient()
            28 -> CriteoBannerAdWebViewFactory()
            else -> Executors.newSingleThreadScheduledExecutor()
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.None.filter(text)
    }

    /**
     * Types 17 to 22 each pick a different Transition curve; every other type falls back to
     * Transition.b.
     */
    override fun getInterpolation(f: Float): Float {
        return when (type) {
            17 -> Transition.a(f)
            18 -> Transition.h(f)
            19 -> Transition.f(f)
            20 -> Transition.e(f)
            21 -> Transition.c(f)
            22 -> Transition.g(f)
            else -> Transition.b(f)
        }
    }

    /**
     * Only types 10 and 11 use ColorSpaces functions; all other types use Rgb.h.
     */
    override fun invoke(value: Double): Double {
        return when (type) {
            10 -> ColorSpaces.a(value)
            11 -> ColorSpaces.b(value)
            else -> Rgb.h(value)
        }
    }

    /**
     * Types 13 and 14 select their own strategies; anything else uses TextInclusionStrategy.b.
     */
    override fun isIncluded(rect: Rect, rect2: Rect): Boolean {
        return when (type) {
            13 -> TextInclusionStrategy.c(rect, rect2)
            14 -> TextInclusionStrategy.a(rect, rect2)
            else -> TextInclusionStrategy.b(rect, rect2)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val navId = MainActivity.inboxNavId
    }

    /**
     * Types 2 and 3 forward to separate InstrumentManager calls; every other type goes to
     * InstrumentManager.c.
     */
    override fun onCompleted(enabled: Boolean) {
        when (type) {
            2 -> InstrumentManager.b(enabled)
            3 -> InstrumentManager.a(enabled)
            else -> InstrumentManager.c(enabled)
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        when (type) {
            6 -> {
                val navId = MainActivity.inboxNavId
            }
            else -> {}
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {}
}
