/*
 * Builds the start-ad screen: it inflates the activity_start_ad layout, looks up each required
 * child view and fails with the ID of the first one missing, then wraps them in an
 * AddressSuggestionBinding and shows its root. Once the views are bound, onCreate configures the
 * Lottie carousel, starts loading a native ad through an AdLoader, and subscribes both buttons
 * through throttledClicks. Each of those subscriptions is handed to LifecycleDisposables together
 * with the button context's LifecycleOwner. On finish, the current PermissionDialog value is
 * updated and committed.
 */
package com.peldarex.android.ads.appstartad

import dialog.PermissionDialog
import bindings.AddressSuggestionBinding
import app.devtools.DevSettings
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.peldarex.android.R.id as BillboardViewIds
import com.peldarex.android.R.layout as IapLayoutResIds
import startad.StartAdAdListener
import startad.StartAdButtonConsumer
import startad.StartAdNativeAdLoadedCallback

@AndroidEntryPoint
class ShpStartAdActivity : Hilt_ShpStartAdActivity() {

    /**
     * Assigned only when every view lookup in onCreate succeeds, so reading it before onCreate has
     * finished throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddressSuggestionBinding
    var adLoaded = false
    @Inject
    lateinit var devSettings: DevSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first: the Hilt-generated base class performs field injection of
        // devSettings during its onCreate.
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and attachToRoot false, so it is attached to the
        // window only by the setContentView call below.
        val view = layoutInflater.inflate(IapLayoutResIds.activity_start_ad, null, false)
        // Look up every view of the layout, failing on the first one that is missing
        var id = BillboardViewIds.body
        val body = ViewBindings.findChildViewById<TextView>(view, id)
        if (body != null) {
            id = BillboardViewIds.bottomButtonHolder
            val bottomButtonHolder = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (bottomButtonHolder != null) {
                id = BillboardViewIds.buttonContinue
                val buttonContinue = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                if (buttonContinue != null) {
                    id = BillboardViewIds.buttonSubscribe
                    val buttonSubscribe = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                    if (buttonSubscribe != null) {
                        id = BillboardViewIds.frameContentView
                        val frameContentView = ViewBindings.findChildViewById<FrameLayout>(view, id)
                        if (frameContentView != null) {
                            id = BillboardViewIds.lottieCarousel
                            val lottieCarousel = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                            if (lottieCarousel != null) {
                                id = BillboardViewIds.rectangleSeparator
                                val rectangleSeparator = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (rectangleSeparator != null) {
                                    id = BillboardViewIds.title1
                                    val title1 = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (title1 != null) {
                                        id = BillboardViewIds.title2
                                        val title2 = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (title2 != null) {
                                            // Arguments must follow the binding constructor's
                                            // parameter order; the root cast throws
                                            // ClassCastException if the layout's root is not a
                                            // ConstraintLayout.
                                            binding = AddressSuggestionBinding(
                                                view as ConstraintLayout,
                                                body,
                                                bottomButtonHolder,
                                                buttonContinue,
                                                buttonSubscribe,
                                                frameContentView,
                                                lottieCarousel,
                                                rectangleSeparator,
                                                title1,
                                                title2
                                            )
                                            setContentView(binding.root)
                                            (binding.lottieCarousel as LottieAnimationView).scaleType =
                                                ImageView.ScaleType.FIT_CENTER
                                            (binding.lottieCarousel as LottieAnimationView).setFailureListener(LottieListener<Throwable> { com.airbnb.lottie.utils.Logger.warning("Unable to load composition.", it) })
                                            // Both the native-ad callback and the ad listener
                                            // receive this activity, which is how ad results reach
                                            // the screen; the request is sent only by loadAd
                                            // below.
                                            val adLoader = AdLoader
                                                .Builder(this, "/NETWORK_CODE/app_start")
                                                .forNativeAd(StartAdNativeAdLoadedCallback(this))
                                                .withAdListener(StartAdAdListener(this))
                                                .build()
                                            // The builder is kept unbuilt here and turned into a
                                            // request only inside the loadAd call.
                                            val adRequest = AdManagerAdRequest.Builder()
                                                .setContentUrl("https://www.marketplace.example")
                                            adLoader.loadAd(adRequest.build())

                                            val continueButton = binding.buttonContinue as ShparkleButton
                                            // The owner is null when the button's context is not a
                                            // LifecycleOwner, and it is passed on to disposeBy as
                                            // is.
                                            val continueOwner = continueButton.context as? LifecycleOwner
                                            // The button is subscribed through throttledClicks
                                            // with a 2000 ms window; the last consumer argument, 0
                                            // here and 1 for the subscribe button, is the only
                                            // difference between the two consumers.
                                            val continueDisposable = C0.ParcelUtils
                                                .throttledClicks(continueButton, 2000L, TimeUnit.MILLISECONDS)
                                                .subscribe(StartAdButtonConsumer(continueButton, this, 0))
                                            // Ties the click subscription to the owner so it is
                                            // not left running beyond the screen's lifecycle.
                                            LifecycleDisposables.disposeBy(continueDisposable, continueOwner)

                                            val subscribeButton = binding.buttonSubscribe as ShparkleButton
                                            val subscribeOwner = subscribeButton.context as? LifecycleOwner
                                            val subscribeDisposable = C0.ParcelUtils
                                                .throttledClicks(subscribeButton, 2000L, TimeUnit.MILLISECONDS)
                                                .subscribe(StartAdButtonConsumer(subscribeButton, this, 1))
                                            LifecycleDisposables.disposeBy(subscribeDisposable, subscribeOwner)
                                            // Returning here is what skips the throw; any null
                                            // lookup falls out of the nested ifs to the exception
                                            // below.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form, for example a missing
        // title2 reports an ID ending in id/title2.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * super.finish() runs before the PermissionDialog value is changed, so skipRum is set and
     * committed after the activity has been asked to close.
     */
    override fun finish() {
        super.finish()
        PermissionDialog.Companion.current().apply {
            skipRum = true
        }.commit()
    }
}
