/*
 * Shows a full-height bottom sheet with a close button and an open button, then has the view
 * model's repository fetch the username campaign. onAttach sets the view model factory from the
 * app component. onCreateView inflates the layout, sizes the content and wires throttled click
 * handlers to consumers that receive this fragment. onViewCreated builds the view model through
 * the factory, so onAttach must have run first.
 */
package com.peldarex.elisa.profile.announcement.username

import announcement.ButtonClickConsumer
import announcement.UsernameAnnouncementViewModel
import announcement.ViewClickConsumer
import di.AppComponent
import viewmodel.ViewModelFactoryProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.rx.disposeWith
import com.peldarex.elisa.custom.views.components.buttons.ShparkleButton
import com.jakewharton.rxbinding4.view.clicks
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import metrics.ScreenMetrics
import injection.Injectors
import app.resources10.DrawableResources
import com.peldarex.android.R.id as IdResources
import com.peldarex.android.R.layout as LayoutResources
import com.peldarex.android.R.style as StyleResources

class UsernameAnnouncementBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned by hand in onAttach, not by an injector here; reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getTheme() = StyleResources.BottomSheetNoPickDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the injector returns a component that is not an
        // AppComponent.
        viewModelFactory = (Injectors.appComponent(this) as AppComponent)
                .viewModelFactoryProvider
                .get()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater
                .inflate(LayoutResources.fragment_username_announcement_bottom_sheet, container, false)
                .apply {
                    // Looks up a required child view and fails like a generated view binding when it is absent
                    fun <T : View> requireChild(id: Int): T =
                        ViewBindings.findChildViewById<T>(this, id)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(this.resources.getResourceName(id)))

                    // Each lookup throws a NullPointerException naming the missing resource, so
                    // the layout must contain all six of these views.
                    val content = requireChild<ConstraintLayout>(IdResources.content)

                    val close = requireChild<ImageButton>(IdResources.usernameAnnouncementClose)
                    val image = requireChild<ImageView>(IdResources.usernameAnnouncementImage)
                    val message = requireChild<TextView>(IdResources.usernameAnnouncementMessage)
                    val openButton = requireChild<ShparkleButton>(IdResources.usernameAnnouncementOpen)
                    val title = requireChild<TextView>(IdResources.usernameAnnouncementTitle)
                    (this as FrameLayout).apply {

                        /**
                         * adjust height to a percentage of screen
                         * 0.95 = 95% of device's screen
                         * */
                        content.layoutParams = content.layoutParams.apply {
                            // The height is 95% of the display height, truncated by toInt. For
                            // example, a 1999-pixel display gives 1899.05, which becomes 1899
                            // pixels.
                            height = (ScreenMetrics
                                .displayMetrics(requireContext())
                                .heightPixels * 0.95).toInt()

                        }

                        /**
                         * apply the bottom sheet background shape
                         **/
                        this.setBackgroundResource(DrawableResources.bottom_sheet_shape)

                        // throttleFirst lets the first click through and drops further clicks for
                        // 2000 ms, so a quick double tap reaches the consumer only once; the
                        // subscription is tied to the view's context when that context is a
                        // LifecycleOwner.
                        close.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(ViewClickConsumer(close, this@UsernameAnnouncementBottomSheet))
                            .disposeWith(close.context as? LifecycleOwner)

                        openButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(ButtonClickConsumer(openButton, this@UsernameAnnouncementBottomSheet))
                            .disposeWith(openButton.context as? LifecycleOwner)
                    }


                }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = viewModelFactory
        // A ViewModelFactoryProvider is asked for a factory bound to this fragment, with null as
        // its second argument. Any other factory is used as it is; in both cases the view model is
        // scoped to this fragment.
        val viewModel = if (factory is ViewModelFactoryProvider) {
            ViewModelProvider(this, factory.createFactory(this, null))
                    .get(UsernameAnnouncementViewModel::class.java)
        } else {
            ViewModelProvider(this, factory)
                    .get(UsernameAnnouncementViewModel::class.java)
        }
        // The fetch, with true, runs on each onViewCreated call, so it repeats whenever the
        // fragment's view is created again.
        viewModel
                .also { model ->
                    model.repository.fetchUsernameCampaign(true)
                }
    }
}
