/*
 * Builds the subscription landing screen by running dependency setup, view checks and flow start
 * in lifecycle order. onAttach fetches the view model factory from the app component, and
 * onCreateView inflates the layout, confirms four required child views and wraps them in a binding
 * that lives until onDestroyView. onViewCreated gets an activity-scoped view model, attaches the
 * landing and error observers, and starts the flow. If the activity's intent carries an IAP
 * action, the flow starts from that action; otherwise the view model initializes itself.
 */
package com.peldarex.android.ui.subscription

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.iap.entity.IAPFlowAction
import com.peldarex.android.ui.customviews.DefaultSubscriptionButtonView
import com.peldarex.elisa.core.entity.iap.IapUiFeature
import observers.ActionObserver
import observers.ErrorObserver
import di.AppComponent
import viewmodel.ViewModelFactoryProvider
import subscriptionviewmodel.SubscriptionLandingViewModel
import callbacks.FragmentCallback
import databinding.FragmentSubscriptionLandingBinding
import extensions.ComponentLookup
import iapcallbacks.IapActionCallback
import javax.inject.Inject

class SubscriptionLandingFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var subscriptionLandingViewModel: SubscriptionLandingViewModel
    private var binding: FragmentSubscriptionLandingBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the lookup returns anything other than an
        // AppComponent.
        val appComponent = ComponentLookup.appComponent(this) as AppComponent
        appComponent.subscriptionService.get()
        // The factory is assigned here, and onAttach always runs before onViewCreated reads it, so
        // the lateinit property is set by then.
        viewModelFactory = appComponent.viewModelFactory.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false, so the fragment manager adds it to the
        // container itself.
        val view = layoutInflater.inflate(2131558743, container, false)
        // Tracks the id of the view being looked up, so a missing one can be reported
        var missingId = 2131364228
        // The lookups are nested, so the first missing view ends the chain and missingId still
        // holds its id. For example, if the header and content layouts are found but the title is
        // absent, missingId is 2131364231 when the throw below is reached.
        val headerLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131364228)
        if (headerLayout != null) {
            missingId = 2131364229
            val contentLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131364229)
            if (contentLayout != null) {
                missingId = 2131364231
                val titleTextView: TextView? = ViewBindings.findChildViewById(view, 2131364231)
                if (titleTextView != null) {
                    missingId = 2131364234
                    val descriptionTextView: TextView? = ViewBindings.findChildViewById(view, 2131364234)
                    if (descriptionTextView != null) {
                        // The layout root must be a LinearLayout; any other type throws
                        // ClassCastException here.
                        val root = view as LinearLayout
                        binding = FragmentSubscriptionLandingBinding(
                            root,
                            headerLayout,
                            contentLayout,
                            titleTextView,
                            descriptionTextView
                        )
                        return root
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form so the exception
        // message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, for example on the back stack, so the
        // binding is dropped to stop holding the destroyed hierarchy.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so it repeats each time the fragment becomes visible again,
        // not just the first time.
        ComponentLookup.applyCallback(this, FragmentCallback(14))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val factory = viewModelFactory
        // ViewModelProvider keyed on the activity returns the same instance to any caller that
        // uses this activity and class, so the state survives view recreation.
        subscriptionLandingViewModel = if (factory is ViewModelFactoryProvider) {
            ViewModelProvider(activity, factory.createFactory(activity, null))
                .get(SubscriptionLandingViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(SubscriptionLandingViewModel::class.java)
        }
        // Because the observers are bound to viewLifecycleOwner, they are removed when the view is
        // destroyed, and re-registering them on recreation does not stack duplicates.
        subscriptionLandingViewModel.landingLiveData.observe(viewLifecycleOwner, ActionObserver(this))
        subscriptionLandingViewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver(this))

        // Start with the action handed over by the activity, if there is one
        val extraIapAction = activity.intent?.getParcelableExtra<IAPFlowAction>("EXTRA_IAP_ACTION")
        if (extraIapAction != null) {
            // The action, the loading flag and the callback are all set before start(null), so the
            // callback is already in place when the source begins.
            subscriptionLandingViewModel.iapAction = extraIapAction
            subscriptionLandingViewModel.loadingLiveData.setValue(true)
            subscriptionLandingViewModel.iapSource.setCallback(IapActionCallback(subscriptionLandingViewModel))
            subscriptionLandingViewModel.iapSource.start(null)
        } else {
            subscriptionLandingViewModel.initialize()
        }
    }

    /**
     * Nothing happens when the feature map is null or has no "duration" entry. A value of another
     * type under that key throws ClassCastException. The text colour comes from the feature's
     * fourth component.
     */
    fun DefaultSubscriptionButtonView.applySubscriptionDurationColour() {
        if (PeldarexApplication.getIapUiFeatures() != null) {
            val durationFeature = PeldarexApplication.getIapUiFeatures()["duration"] as IapUiFeature?
                ?: return
            setSubscriptionDurationTextColour(durationFeature.component4())
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
