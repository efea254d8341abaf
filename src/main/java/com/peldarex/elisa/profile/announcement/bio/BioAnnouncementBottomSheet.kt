/*
 * Shows a bottom sheet that announces the bio feature and records that it has been shown. onAttach
 * takes the view model factory from the app component. onCreateView checks eleven required child
 * views in a fixed order, makes the content area 95% of the screen height, and sets the sheet
 * background. It then sends throttled taps on the close and open-bio buttons to their handlers.
 * onViewCreated gets a view model scoped to this fragment and marks the announcement as shown.
 */
package com.peldarex.elisa.profile.announcement.bio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.rx.bindTo as bindDisposable
import com.peldarex.elisa.custom.views.components.buttons.ShparkleButton
import di.AppComponent
import viewmodel.ViewModelFactoryProvider
import bioannouncement.BioAnnouncementViewModel
import bioannouncement.CloseClickHandler
import bioannouncement.OpenBioClickHandler
import com.peldarex.android.R
import com.jakewharton.rxbinding4.view.clicks
import metrics.ScreenMetrics
import injection.Injectors
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BioAnnouncementBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * BottomSheetDialogFragment builds its dialog with the theme returned here.
     */
    override fun getTheme() = R.style.BottomSheetNoPickDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory comes from viewModelFactoryProvider, and onAttach always runs before
        // onViewCreated reads it.
        viewModelFactory =
            (Injectors.appComponent(this) as AppComponent).viewModelFactoryProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bio_announcement_bottom_sheet, container, false)

        // Tracks the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.avatar
        // Only close, content and openBio are kept for later use; the other views are checked just
        // to confirm they exist. On the first null, missingId names the view that is missing.
        if (ViewBindings.findChildViewById<ImageView?>(view, missingId) != null) {
            missingId = R.id.barrier
            if (ViewBindings.findChildViewById<Barrier?>(view, missingId) != null) {
                missingId = R.id.blueBackground
                if (ViewBindings.findChildViewById<View?>(view, missingId) != null) {
                    missingId = R.id.close
                    val close: ImageButton? = ViewBindings.findChildViewById(view, missingId)
                    if (close != null) {
                        missingId = R.id.content
                        val content: ConstraintLayout? = ViewBindings.findChildViewById(view, missingId)
                        if (content != null) {
                            missingId = R.id.message
                            if (ViewBindings.findChildViewById<TextView?>(view, missingId) != null) {
                                missingId = R.id.openBio
                                val openBio: ShparkleButton? = ViewBindings.findChildViewById(view, missingId)
                                if (openBio != null) {
                                    missingId = R.id.title
                                    if (ViewBindings.findChildViewById<TextView?>(view, missingId) != null) {
                                        missingId = R.id.user_bio
                                        if (ViewBindings.findChildViewById<TextView?>(view, missingId) != null) {
                                            missingId = R.id.username
                                            if (ViewBindings.findChildViewById<TextView?>(view, missingId) != null) {
                                                missingId = R.id.whiteBackground
                                                if (ViewBindings.findChildViewById<View?>(view, missingId) != null) {
                                                    val root = view as FrameLayout

                                                    // The content height is a fixed pixel value taken
                                                    // from the display. On a 2000-pixel-tall screen,
                                                    // 2000 × 0.95 gives a height of 1900.
                                                    val layoutParams = content.layoutParams
                                                    layoutParams.height =
                                                        (ScreenMetrics.displayMetrics(requireContext()).heightPixels * .95).toInt()
                                                    content.layoutParams = layoutParams

                                                    root.setBackgroundResource(R.drawable.bottom_sheet_shape)

                                                    // as? yields null instead of throwing when the
                                                    // button's context is not a LifecycleOwner.
                                                    val closeOwner = close.context as? LifecycleOwner
                                                    // throttleFirst lets the first tap through and drops
                                                    // any others in the next 2000 ms. Taps at 0, 500 and
                                                    // 2100 ms deliver only those at 0 and 2100 ms, so a
                                                    // quick double tap cannot close the sheet twice.
                                                    close.clicks().throttleFirst(2_000L, TimeUnit.MILLISECONDS)
                                                            .subscribe(CloseClickHandler(close, this))
                                                            .bindDisposable(closeOwner)

                                                    val openBioOwner = openBio.context as? LifecycleOwner
                                                    // The same 2-second throttle stops repeated taps
                                                    // from firing the open-bio action more than once.
                                                    openBio.clicks().throttleFirst(2_000L, TimeUnit.MILLISECONDS)
                                                            .subscribe(OpenBioClickHandler(openBio, this))
                                                            .bindDisposable(openBioOwner)

                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its resource name for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = viewModelFactory
        val viewModel = if (factory is ViewModelFactoryProvider) {
            // Unlike the subscription screens, the view model is keyed on this fragment, so it
            // lives only as long as the bottom sheet does.
            ViewModelProvider(this, factory.createFactory(this, null)).get(BioAnnouncementViewModel::class.java)
        } else {
            ViewModelProvider(this, factory).get(BioAnnouncementViewModel::class.java)
        }
        // This runs on every view creation, so the announcement is marked as shown as soon as the
        // sheet's view exists, before the user taps anything.
        viewModel.announcementPreferences.setShown(true)
    }
}
