/*
 * Shows the user's current subscription status using the same lifecycle steps as the landing
 * screen. onAttach fetches the view model factory, and onCreateView confirms a manage button, a
 * content layout and two text views before building the binding. onViewCreated gets an
 * activity-scoped view model and reads the current subscription state from its IAP source once. It
 * then pushes that state into the view model's LiveData and starts observing statusLiveData.
 */
package com.peldarex.android.ui.subscription

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.core.entity.iap.IAPProduct
import observers.ActionObserver
import di.AppComponent
import viewmodel.ViewModelFactoryProvider
import subscriptionviewmodel.SubscriptionStatusViewModel
import databinding.FragmentSubscriptionStatusBinding
import injection.Injectors as ComponentLookup
import javax.inject.Inject

class SubscriptionStatusFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var subscriptionStatusViewModel: SubscriptionStatusViewModel
    private var binding: FragmentSubscriptionStatusBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = ComponentLookup.appComponent(this) as AppComponent
        // onAttach always runs before onViewCreated, so the lateinit factory is set when it is
        // read below.
        viewModelFactory = appComponent.viewModelFactory.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131558744, container, false)
        // Tracks the id of the view being looked up, so a missing one can be reported
        var missingId = 2131363258
        // The first lookup that returns null ends the nesting, and missingId names that view in
        // the exception below.
        val manageButton: Button? = ViewBindings.findChildViewById(view, 2131363258)
        if (manageButton != null) {
            missingId = 2131364229
            val contentLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131364229)
            if (contentLayout != null) {
                missingId = 2131364232
                val titleTextView: TextView? = ViewBindings.findChildViewById(view, 2131364232)
                if (titleTextView != null) {
                    missingId = 2131364233
                    val descriptionTextView: TextView? = ViewBindings.findChildViewById(view, 2131364233)
                    if (descriptionTextView != null) {
                        // The cast fails with ClassCastException if the layout root is not a
                        // LinearLayout.
                        val root = view as LinearLayout
                        binding = FragmentSubscriptionStatusBinding(
                            root,
                            manageButton,
                            contentLayout,
                            titleTextView,
                            descriptionTextView
                        )
                        return root
                    }
                }
            }
        }
        // The id is turned into its resource name so the message shows which view is missing from
        // the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the old hierarchy while it waits on
        // the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val factory = viewModelFactory
        // Scoping to the activity means every caller using this activity and class shares one
        // SubscriptionStatusViewModel.
        subscriptionStatusViewModel = if (factory is ViewModelFactoryProvider) {
            ViewModelProvider(activity, factory.createFactory(activity, null))
                .get(SubscriptionStatusViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(SubscriptionStatusViewModel::class.java)
        }

        // The state is read synchronously at view creation, so a subscription change after this
        // point is not picked up by this branch.
        val activeIAPSubscription: IAPProduct? =
            subscriptionStatusViewModel.iapSource.subscriptionState().activeIAPSubscription
        // Exactly one branch runs. A null product only raises the no-subscription flag, while a
        // product sets both the active subscription and the loaded flag.
        if (activeIAPSubscription == null) {
            subscriptionStatusViewModel.noSubscriptionLiveData.setValue(true)
        } else {
            subscriptionStatusViewModel.activeSubscriptionLiveData.setValue(activeIAPSubscription)
            // Assigning value is the same as calling setValue; both must run on the main thread,
            // which onViewCreated does.
            subscriptionStatusViewModel.loadedLiveData.value = true
        }
        // LiveData delivers to this observer only once the view lifecycle reaches STARTED, so it
        // sees the latest status value then.
        subscriptionStatusViewModel.statusLiveData.observe(viewLifecycleOwner, ActionObserver(this))
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
