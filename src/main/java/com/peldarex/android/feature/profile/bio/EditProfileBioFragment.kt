/*
 * Builds the bio editing screen: it inflates the layout, checks that each required child view
 * exists, wraps the needed ones in a MultiLayoutBinding and wires them to a fragment-scoped
 * ProfileEditViewModel. Text moves both ways: FieldTextWatcher publishes what the user types,
 * while bioState emissions write into the field only when they differ from it. Observers of the
 * pending, error, done and changed events set the save item's enabled state, show toasts, navigate
 * up and color the done label. The binding and menu exist only between view creation and
 * onDestroyView, so the callbacks reach them through null-safe calls.
 */
package com.peldarex.android.feature.profile.bio

import com.jakewharton.rxbinding4.view.clicks
import app.ui.binding.MultiLayoutBinding
import app.ids.LayoutIds
import app.ids.StringResources
import app.ids.ColorResources
import androidx.core.content.ContextCompat
import com.peldarex.android.R.id as ViewIds
import app.profile.bio.BioClickConsumer
import app.profile.bio.EditProfileMenuProvider
import app.profile.bio.FieldTextWatcher
import app.profile.bio.ProfileEditViewModel
import app.profile.bio.loadBio
import app.bridge.ActionRouter as AdSizeUtils
import app.compat.ViewUtils2 as ViewUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import db.LifecycleDisposables as UiUtils
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EditProfileBioFragment : Hilt_EditProfileBioFragment() {
    /**
     * Non-null only after onCreateView has found every required view, and cleared in onDestroyView
     * so the fragment does not keep the destroyed view tree.
     */
    var _binding: MultiLayoutBinding? = null

    @Inject lateinit var bioEditorFactory: AdSizeUtils

    var menu: Menu? = null

    val viewModel by viewModels<ProfileEditViewModel>()

    /** The bio's length limit, in code points (FieldTextWatcher reads it). */
    val maxBioLength = lazy { requireContext().getString(StringResources.bio_max_length).toInt() }

    /**
     * Back is not popped directly: the lambda hands the current content to doneEventView, and the
     * doneEventView observer in onViewCreated is what calls navigateUp.
     */
    val onBackPressedHandler = lazy {
        {
            viewModel.doneEventView.value = viewModel.currentContent
            Unit
        }
    }
    val backPressedCallback = lazy {
        // Enabled from construction, so while registered it takes every back press, including the
        // toolbar arrow that the hosting activity routes through the dispatcher.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedHandler.value.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(LayoutIds.edit_profile_bio_fragment, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = ViewIds.bioCharacterCounter
        // The lookups nest so the first null ends the chain and falls to the throw below;
        // bioContainer, bioDescription and bioLabel are only checked for presence and are not kept
        // in the binding.
        val bioCharacterCounter: TextView? = ViewBindings.findChildViewById(view, missingId)
        if (bioCharacterCounter != null) {
            missingId = ViewIds.bioContainer
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                missingId = ViewIds.bioDescription
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = ViewIds.bioEditText
                    val bioEditText: EditText? = ViewBindings.findChildViewById(view, missingId)
                    if (bioEditText != null) {
                        missingId = ViewIds.bioLabel
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            missingId = ViewIds.learnMore
                            val learnMore: TextView? = ViewBindings.findChildViewById(view, missingId)
                            if (learnMore != null) {
                                val root = view as ConstraintLayout
                                _binding =
                                    MultiLayoutBinding(
                                        root,
                                        bioCharacterCounter,
                                        bioEditText,
                                        learnMore as View,
                                        7,
                                    )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's id, so the
        // message names the first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy callback is a single instance that is added again in each onViewCreated, so it
        // is detached here together with the view it served.
        backPressedCallback.value.remove()
        _binding = null
        menu = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, the callback is only active while the view is started and is
        // dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback.value,
        )

        val hostingActivity = requireActivity() as MenuHost
        // The provider is added per view and removed with it; its items are shown only while the
        // view lifecycle is at least RESUMED.
        hostingActivity.addMenuProvider(
            EditProfileMenuProvider(this, 0),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        _binding?.let {
            val bioFieldWatcher = FieldTextWatcher(this, it)
            (it.thirdChild as EditText).addTextChangedListener(bioFieldWatcher)

            (it.secondChild as TextView).setLearnMore()
        }

        // Each emission that differs from the field replaces what the user has typed; the text
        // watcher publishes the field back to bioLiveData, so equal text is not set again.
        viewModel.bioState.observe(viewLifecycleOwner) { bio ->
            _binding?.let { val et = it.thirdChild as EditText; if (et.text.toString() != bio) et.setText(bio as CharSequence?) }
        }

        // Only an explicit true disables save: false or null leaves the item enabled, and with no
        // menu yet the call does nothing.
        viewModel.pendingEventView.observe(viewLifecycleOwner) { isPending ->
            menu?.findItem(ViewIds.menu_save)?.isEnabled = isPending != true
        }
        viewModel.errorEventView.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message as CharSequence?, Toast.LENGTH_SHORT).show()
        }
        // Fired by onBackPressedHandler, so leaving this screen goes through this observer rather
        // than the default back-stack pop.
        viewModel.doneEventView.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // The mediator tells whether the bio differs from the stored one; done turns green then.
        viewModel.mediatorView.observe(viewLifecycleOwner) { changed ->
            menu?.findItem(ViewIds.done)?.actionView?.findViewById<TextView>(ViewIds.doneToolbar)?.setTextColor(
                ContextCompat.getColor(requireContext(), if (changed == true) ColorResources.green_200 else ColorResources.dark_green_200))
        }
        // The bio is loaded on a fresh start, and on a restore whose view model holds no bio yet
        // (a new view model after the process was killed).
        if (savedInstanceState == null || viewModel.bioLiveData.value == null) {
            // viewModelScope keeps the load alive across configuration changes and cancels it only
            // when the view model is cleared, not when this view goes away.
            val bioViewModel = viewModel
            bioViewModel.viewModelScope.launch { bioViewModel.loadBio() }
        }
    }

    /**
     * Wires the learn-more label: throttleFirst lets one tap through and then ignores taps for two
     * seconds, so taps at 0, 500 and 2100 ms deliver only the first and the last to
     * BioClickConsumer.
     */
    private fun TextView.setLearnMore() {
        // The fragment view's lifecycle owner, so the subscription ends with the view.
        val owner: LifecycleOwner? = viewLifecycleOwner
        val disposable =
            this.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(BioClickConsumer(this, this@EditProfileBioFragment, 0))
        // The subscription's disposal follows the fragment view's lifecycle.
        UiUtils.disposeOnDestroy(disposable, owner)
        val resultText = getString(StringResources.Learn_more)
        ViewUtils.setLinkText(this, resultText)
    }
}
