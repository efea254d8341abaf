/*
 * Shows an overlay screen and closes it once its call-to-action button is tapped. onCreate gets
 * AppPreferences from the app component, inflates the layout, binds its views by ID and subscribes
 * to button clicks. Clicks are throttled and passed to TutorialDismissConsumer, which stores true
 * under OVERLAY_TYPE and finishes the activity. The consumer reads preferences through the
 * activity, so that field must be set before any click arrives.
 */
package com.peldarex.elisa.savedsearches

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.android.ui.search.views.SearchToolbar
import com.peldarex.elisa.core.disposeOnDestroy
import com.peldarex.elisa.custom.views.components.buttons.ShparkleButton
import databinding.ActivitySavedSearchesOverlayBinding
import di.AppComponent
import injection.Injectors
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import preferences.AppPreferences
import com.jakewharton.rxbinding2.view.RxView
import com.peldarex.android.R

class SavedSearchesOverlayActivity : AppCompatActivity() {

    @Inject lateinit var sharedPreferences: AppPreferences
    lateinit var binding: ActivitySavedSearchesOverlayBinding

    // Marks the tutorial as seen and closes the overlay.
    class TutorialDismissConsumer<T>(
        val view: View,
        val activity: SavedSearchesOverlayActivity
    ) : Consumer<T> {
        /**
         * The clicked value is ignored, as is the view field, so every click that passes the
         * throttle does the same thing.
         */
        override fun accept(t: T) {
            activity.sharedPreferences.storage.putBoolean(OVERLAY_TYPE, true)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate and before the click subscription, so the
        // consumer never reads an uninitialized lateinit field.
        sharedPreferences = (Injectors.appComponent(this) as AppComponent).appPreferences()

        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_saved_searches_overlay, null, false)
        // Returning Nothing lets each elvis branch below type-check, and the message names the
        // missing view's resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.firstImage)
            ?: missingView(R.id.firstImage)
        val ctaButton = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.ctaButton)
            ?: missingView(R.id.ctaButton)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout)
            ?: missingView(R.id.linearLayout)
        val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
            ?: missingView(R.id.separator)
        val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.secondImage)
            ?: missingView(R.id.secondImage)
        val thirdImage = ViewBindings.findChildViewById<ImageView>(view, R.id.thirdImage)
            ?: missingView(R.id.thirdImage)
        val searchToolbar = ViewBindings.findChildViewById<SearchToolbar>(view, R.id.searchToolbar)
            ?: missingView(R.id.searchToolbar)
        // If the layout root is not a ConstraintLayout, this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = ActivitySavedSearchesOverlayBinding(
            root,
            firstImage,
            ctaButton,
            linearLayout,
            separator,
            secondImage,
            thirdImage,
            searchToolbar
        )
        setContentView(root)

        binding.ctaButton.run {
            // throttleFirst passes the first click and drops the rest for two seconds. Taps at 0
            // ms and 1500 ms trigger one dismissal, while a tap at 2100 ms would pass again.
            RxView.clicks(this).throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(
                    TutorialDismissConsumer<Any>(this, this@SavedSearchesOverlayActivity),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
                .disposeOnDestroy(context as? LifecycleOwner)
        }
    }

    companion object {
        /**
         * This is the preferences key under which the dismissal flag is stored.
         */
        const val OVERLAY_TYPE = "saved_search_tutorial"
    }
}
