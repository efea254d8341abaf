/*
 * Shows the screen for editing the username and inflates its layout by hand into an
 * AddressSuggestionBinding, failing fast if any of nine views is missing. While the view exists,
 * it registers a back-press callback, a menu provider that is active only while resumed, nine
 * view-model observers, a text watcher on the username field, and a throttled handler for the
 * "Learn more" link. The binding and the back callback are released in onDestroyView.
 * showConfirmDialog asks yes or no and runs the given UsernameAction through ConfirmClickListener
 * on yes.
 */
package com.peldarex.elisa.profile.edit.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.location.pointofsale.DismissClickListener
import common.ProfilePhotoLoader
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddressSuggestionBinding
import editusername.ClickListener
import editusername.UsernameAction
import editusername.UsernameObserver
import extensions.UiExtensions
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import listeners.ConfirmClickListener
import com.peldarex.android.ui.item.LiveDataObserver
import profile.ProfileMenuProvider
import profile.R
import watchers.FeedbackTextWatcher

@AndroidEntryPoint
class EditProfileUsernameFragment : Hilt_EditProfileUsernameFragment() {

    @Inject
    lateinit var photoLoader: ProfilePhotoLoader

    private var hintView: TextView? = null

    /**
     * Non-null only between onCreateView and onDestroyView; later uses go through ?. so they do
     * nothing once the view is gone.
     */
    private var binding: AddressSuggestionBinding? = null

    val viewModel: EditProfileUsernameViewModel by viewModels()

    /**
     * The initializer is the UsernameAction built with index 0, so the callback is created on
     * first access. The same instance is then reused whenever the view is recreated, and it is
     * cast to OnBackPressedCallback wherever it is used.
     */
    val backPressedCallback = lazy(UsernameAction(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.edit_profile_username_fragment, container, false)
        // Every view is required; the first missing one is reported by its resource name.
        var id = R.id.usernameCharacterCounter
        // id is updated before each lookup so that, on a null result, the error message names the
        // view that was not found.
        val usernameCharacterCounter = ViewBindings.findChildViewById<TextView>(root, id)
        if (usernameCharacterCounter != null) {
            id = R.id.usernameContainer
            val usernameContainer = ViewBindings.findChildViewById<LinearLayout>(root, id)
            if (usernameContainer != null) {
                id = R.id.usernameErrorMessage
                val usernameErrorMessage = ViewBindings.findChildViewById<TextView>(root, id)
                if (usernameErrorMessage != null) {
                    id = R.id.usernameExample
                    val usernameExample = ViewBindings.findChildViewById<TextView>(root, id)
                    if (usernameExample != null) {
                        id = R.id.usernameLearnMore
                        val usernameLearnMore = ViewBindings.findChildViewById<TextView>(root, id)
                        if (usernameLearnMore != null) {
                            id = R.id.usernameOnlyOnce
                            val usernameOnlyOnce = ViewBindings.findChildViewById<TextView>(root, id)
                            if (usernameOnlyOnce != null) {
                                id = R.id.usernameRules
                                val usernameRules = ViewBindings.findChildViewById<TextView>(root, id)
                                if (usernameRules != null) {
                                    id = R.id.usernameTitle
                                    val usernameTitle = ViewBindings.findChildViewById<TextView>(root, id)
                                    if (usernameTitle != null) {
                                        id = R.id.usernameUsername
                                        val usernameUsername = ViewBindings.findChildViewById<EditText>(root, id)
                                        if (usernameUsername != null) {
                                            // Cast fails with ClassCastException unless the
                                            // layout's root is a ConstraintLayout.
                                            val newBinding = AddressSuggestionBinding(
                                                root as ConstraintLayout,
                                                usernameCharacterCounter,
                                                usernameContainer,
                                                usernameErrorMessage,
                                                usernameExample,
                                                usernameLearnMore,
                                                usernameOnlyOnce,
                                                usernameRules,
                                                usernameTitle,
                                                usernameUsername
                                            )
                                            // Stored before registering the callback, so binding
                                            // is already set if the callback reads it.
                                            binding = newBinding

                                            // Tied to the view's lifecycle, so back presses reach
                                            // this callback only while a view exists. It is
                                            // registered again for each new view, using the same
                                            // lazily created instance.
                                            requireActivity().onBackPressedDispatcher.addCallback(
                                                viewLifecycleOwner,
                                                backPressedCallback.value as OnBackPressedCallback
                                            )
                                            return newBinding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id holds that view's ID, and getResourceName
        // turns it into its "package:id/name" form for the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (backPressedCallback.value as OnBackPressedCallback).remove()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val host = requireActivity() as MenuHost
        // The provider is active only while the view's lifecycle is at least RESUMED and is
        // removed when that lifecycle ends.
        host.addMenuProvider(ProfileMenuProvider(this, 2), viewLifecycleOwner, Lifecycle.State.RESUMED)

        val model = viewModel
        // Nine observers, with indices 0 to 8, each built with this fragment and wrapped with 20.
        // Registering on viewLifecycleOwner confines delivery to the current view.
        model.validationState.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 0), 20))
        model.saveState.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 1), 20))
        model.loadingState.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 2), 20))
        model.errorMessageId.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 3), 20))
        model.saveSuccessEvent.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 4), 20))
        model.navigateBackEvent.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 5), 20))
        model.dialogEvent.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 6), 20))
        model.toastEvent.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 7), 20))
        model.rulesEvent.observe(viewLifecycleOwner, LiveDataObserver(UsernameObserver(this, 8), 20))

        // Attached once per created view; the watcher is given this fragment, not the view model.
        binding?.usernameUsername?.addTextChangedListener(FeedbackTextWatcher(this, 27))

        // Clicks on "Learn more" are throttled to one per two seconds.
        binding?.usernameLearnMore?.let { learnMore ->
            val unit = TimeUnit.MILLISECONDS
            // The owner is the view's context only when that context is itself a LifecycleOwner,
            // such as an activity; otherwise null is passed to disposeWith.
            val context = learnMore.context
            val owner = if (context is LifecycleOwner) context else null
            val disposable = org.bouncycastle.asn1.cryptopro.a.c(learnMore, 2000L, unit)
                .subscribe(ClickListener(learnMore, this, 0))
            UiExtensions.disposeWith(disposable, owner)
        }

        // The link text is set after the click subscription; both calls act on the same view.
        binding?.usernameLearnMore?.let { learnMore ->
            UiExtensions.setHtmlText(learnMore, getString(R.string.Learn_more))
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached. Yes passes the
     * action to ConfirmClickListener with index 1, and No uses DismissClickListener with 12.
     */
    fun showConfirmDialog(messageRes: Int, action: UsernameAction) {
        AlertDialog.Builder(requireContext())
            .setMessage(messageRes)
            .setPositiveButton(R.string.Yes, ConfirmClickListener(action, 1))
            .setNegativeButton(R.string.No, DismissClickListener(12))
            .show()
    }
}
