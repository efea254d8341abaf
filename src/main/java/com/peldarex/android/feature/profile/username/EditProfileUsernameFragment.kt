/*
 * Hosts the username edit screen. It inflates and checks the layout, keeps a nullable
 * LayoutBinding that lives from onCreateView to onDestroyView, and passes view-model state to the
 * views through nine LiveData observers tied to the view lifecycle. onCreateView must run first
 * because it fills binding and registers the back callback. onViewCreated then adds the menu, the
 * observers, a text watcher on fifthView and a throttled click stream on the learn-more view. One
 * lazily created back callback is reused across view recreations: it is added in onCreateView and
 * removed in onDestroyView.
 */
package com.peldarex.android.feature.profile.username

import com.jakewharton.rxbinding4.view.clicks
import app.bridge.ActionRouter as AdSizeUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui.binding3.LayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.iap.overlay.DialogPositiveListener
import app.location.pointofsale.DismissClickListener
import db.LifecycleDisposables
import app.editprofileusername.BackCallbackFactory
import app.editprofileusername.EditProfileUsernameClickHandler
import app.editprofileusername.EditProfileUsernameObserver
import com.peldarex.elisa.profile.edit.username.EditProfileUsernameViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.profile.bio.EditProfileMenuProvider
import app.helpcenter.FunctionObserver
import profileusername.R
import app.compat.ViewUtils2 as TextViewUtils
import app.textwatch.TextWatcherAdapter

class EditProfileUsernameFragment : Hilt_EditProfileUsernameFragment() {
    @Inject
    lateinit var adSizeUtils: AdSizeUtils
    var binding: LayoutBinding? = null
    /**
     * Scoped to this fragment, so the view model outlives view destruction and is shared by every
     * view this fragment creates.
     */
    private val viewModelLazy: Lazy<EditProfileUsernameViewModel> = viewModels<EditProfileUsernameViewModel>()
    /**
     * Created once per fragment instance, on first use in onCreateView; the removal in
     * onDestroyView lets the same instance be added again for the next view.
     */
    private val backCallback: Lazy<OnBackPressedCallback> = lazy(BackCallbackFactory(this, 2))

    val viewModel: EditProfileUsernameViewModel
        get() = viewModelLazy.value

    /** The menu's done button, set by EditProfileMenuProvider when the menu is created. */
    var doneToolbarView: TextView? = null

    /**
     * title is a string resource id shown as the dialog message, not as a title; onConfirm is
     * passed only to the positive button's listener.
     */
    fun showConfirmationDialog(title: Int, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(title)
            .setPositiveButton(R.string.Yes, DialogPositiveListener(onConfirm, 1))
            .setNegativeButton(R.string.No, DismissClickListener(13))
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        val view: View = inflater.inflate(R.layout.edit_profile_username_fragment, container, false)
        // Bind the layout's views; a missing required view ends in the exception below
        var id = R.id.usernameCharacterCounter
        val characterCounter = ViewBindings.findChildViewById<TextView>(view, id)
        if (characterCounter != null) {
            id = R.id.usernameContainer
            // Views checked only for presence, such as this container, are not kept; only the
            // counter, error message, learn-more, rules and edit-text views reach the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.usernameErrorMessage
                val getTotal = ViewBindings.findChildViewById<TextView>(view, id)
                if (getTotal != null) {
                    id = R.id.usernameExample
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = R.id.usernameLearnMore
                        val learnMoreTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (learnMoreTextView != null) {
                            id = R.id.usernameOnlyOnce
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.usernameRules
                                val rulesTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (rulesTextView != null) {
                                    id = R.id.usernameTitle
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = R.id.usernameUsername
                                        val primaryEditText = ViewBindings.findChildViewById<EditText>(view, id)
                                        if (primaryEditText != null) {
                                            // The root must be a ConstraintLayout; any other root
                                            // type fails this cast with ClassCastException rather
                                            // than the missing-view error.
                                            val layout = view as ConstraintLayout
                                            binding = LayoutBinding(layout, characterCounter as View, getTotal,
                                                    learnMoreTextView as View, rulesTextView, primaryEditText, 6)
                                            val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
                                            // Registered with viewLifecycleOwner, so the callback
                                            // only intercepts back presses while this view exists.
                                            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding makes every later binding?. access a no-op until the next onCreateView;
        // the callback is detached explicitly so the reused instance is not left on the
        // dispatcher.
        backCallback.value.remove()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu provider added next is tied to viewLifecycleOwner at RESUMED: its menu appears
        // when the view reaches resumed, leaves when it drops below, and the provider is removed
        // when the view is destroyed.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MenuHost)
            .addMenuProvider(EditProfileMenuProvider(this, 1), viewLifecycleOwner, Lifecycle.State.RESUMED)
        val viewModel: EditProfileUsernameViewModel = this.viewModel
        // Each observer gets a distinct index, 0 through 8, one per LiveData; all use
        // viewLifecycleOwner, so a recreated view does not stack duplicate observers and no
        // callback reaches a cleared binding.
        viewModel.nameLength
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 0), 7))
        viewModel.nameLengthInvalid
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 1), 7))
        viewModel.nameRegExFailed
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 2), 7))
        viewModel.nameRegExPassed
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 3), 7))
        viewModel.backWithUsernameEvent
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 4), 7))
        viewModel.errorMessage
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 5), 7))
        viewModel.resultState
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 6), 7))
        viewModel.errorText
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 7), 7))
        viewModel.showUsernameTaken
                .observe(viewLifecycleOwner, FunctionObserver(EditProfileUsernameObserver(this, 8), 7))
        (binding?.fifthView as EditText?)?.addTextChangedListener(TextWatcherAdapter(this, 18))
        // thirdView is cast to TextView and used as the learn-more view; nothing here runs when
        // binding is null.
        binding?.let {
            val learnMoreView = it.thirdView as TextView
            val unit = TimeUnit.MILLISECONDS
            val context = learnMoreView.context
            // The owner comes from the view's context, so the subscription follows that owner's
            // lifecycle rather than viewLifecycleOwner; it is null when the context is not a
            // LifecycleOwner.
            val owner = context as? LifecycleOwner
            // Only the first tap within two seconds is handled
            val disposable: Disposable = learnMoreView.clicks().throttleFirst(2000L, unit)
                    .subscribe(EditProfileUsernameClickHandler(learnMoreView, this, 0))
            LifecycleDisposables.bindToLifecycle(disposable, owner)
        }
        binding?.let {
            val learnMoreView = it.thirdView as TextView
            // Runs after the click subscription is set up; setLinkText receives the localized
            // Learn_more string for the same view.
            val learnMoreText = getString(R.string.Learn_more)
            TextViewUtils.setLinkText(learnMoreView, learnMoreText)
        }
    }
}
