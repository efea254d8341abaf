/*
 * Bundles many small single-method callbacks into one class, and the constructor's type number
 * decides which branch each override takes. The overrides share no state apart from type, and they
 * can be called in any order. Some methods never read type, such as the Glide transition factory
 * and the RxDogTag configurer, so they behave the same for every instance. Where a method does
 * switch on type, any unmatched number falls through to its else branch. Type 0, which
 * LocationPresenter uses for its defaults, therefore gets the fallback behaviour everywhere.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // DoubleFunction and Rgb's original transfer functions are internal to compose ui-graphics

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
import androidx.constraintlayout.core.motion.utils.Easing
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.criteo.publisher.CriteoBannerAdWebViewFactory
import com.criteo.publisher.DependencyProvider
import com.criteo.publisher.EpochClock
import com.criteo.publisher.integration.IntegrationDetector
import com.criteo.publisher.util.AdvertisingInfo
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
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
     * Images served from Glide's memory cache appear at once with no animation. Every other data
     * source, such as disk or remote, gets a 200 ms cross-fade, and crossFade is passed through
     * unchanged.
     */
    override fun build(dataSource: com.bumptech.glide.load.DataSource, crossFade: Boolean): com.bumptech.glide.request.transition.Transition<android.graphics.drawable.Drawable> {
        return if (com.bumptech.glide.load.DataSource.MEMORY_CACHE === dataSource) NoTransition.get() else DrawableCrossFadeTransition(200, crossFade)
    }

    /**
     * The same AutoDispose configuration is applied to the RxDogTag builder for every type.
     */
    override fun apply(builder: RxDogTag.Builder) {
        AutoDisposeConfigurer.configure(builder)
    }

    /**
     * Location fixes are discarded for every type, which makes a type 0 instance a receiver that
     * does nothing.
     */
    override fun onLocation(location: Location, provider: String?) {}

    /**
     * Each call builds a new object rather than reusing one. Types 24 to 28 select the Criteo
     * objects. Any other type, including 0, returns a fresh single-thread scheduled executor,
     * which the caller must shut down.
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

    /**
     * Delegates to VisualTransformation.None, so the text is shown unchanged and the offset
     * mapping is the identity.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.None.filter(text)
    }

    /**
     * Types 17 to 22 each pick a different one of Transition's easing curves; every other type
     * falls back to accelerate.
     */
    override fun getInterpolation(f: Float): Float {
        return when (type) {
            17 -> Easing.getInterpolator("standard").get(f.toDouble()).toFloat()
            // A custom spline built from the listed control values, evaluated at f just like the
            // named curves.
            18 -> Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(f.toDouble()).toFloat()
            19 -> Easing.getInterpolator("anticipate").get(f.toDouble()).toFloat()
            20 -> Easing.getInterpolator("linear").get(f.toDouble()).toFloat()
            21 -> Easing.getInterpolator("decelerate").get(f.toDouble()).toFloat()
            22 -> Easing.getInterpolator("overshoot").get(f.toDouble()).toFloat()
            else -> Easing.getInterpolator("accelerate").get(f.toDouble()).toFloat()
        }
    }

    /**
     * Only types 10 and 11 use extended sRGB's transfer functions; all other types use Rgb's
     * identity.
     */
    override fun invoke(value: Double): Double {
        return when (type) {
            // Type 10 applies the encoding direction, from linear light to encoded value.
            10 -> ColorSpaces.ExtendedSrgb.oetfOrig.invoke(value)
            // Type 11 applies the decoding direction, from encoded value back to linear light, so
            // types 10 and 11 are inverses of each other.
            11 -> ColorSpaces.ExtendedSrgb.eotfOrig.invoke(value)
            else -> value
        }
    }

    /**
     * Types 13 and 14 select their own strategies; anything else uses ContainsAll.
     */
    override fun isIncluded(textBounds: Rect, rect: Rect): Boolean {
        return when (type) {
            13 -> TextInclusionStrategy.ContainsCenter.isIncluded(textBounds, rect)
            14 -> TextInclusionStrategy.AnyOverlap.isIncluded(textBounds, rect)
            else -> TextInclusionStrategy.ContainsAll.isIncluded(textBounds, rect)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val navId = MainActivity.inboxNavId
    }

    /**
     * Types 2 and 3 are InstrumentManager's error-report and crash-report feature checks; every
     * other type is its ANR-report check. Each enables its handler only when the feature is on.
     */
    override fun onCompleted(enabled: Boolean) {
        when (type) {
            2 -> if (enabled) ErrorReportHandler.enable()
            3 -> if (enabled) {
                CrashHandler.enable()
                // These two feature checks run only after the crash-report feature has been
                // reported as enabled. CrashShield and ThreadCheck are then checked independently
                // of each other, so either one can be on without the other.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    ExceptionAnalyzer.enable()
                    CrashShieldHandler.enable()
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) ThreadCheckHandler.enable()
            }
            else -> if (enabled) ANRHandler.enable()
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

    /**
     * Consent info update failures are ignored for every type.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {}
}
