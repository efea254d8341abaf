/*
 * Shows the profile-editing home screen. It inflates the layout by hand into a KycTier1Binding and
 * fails fast if any of its ten views is missing. Once the view exists, it connects five view-model
 * streams to EditProfileHomeObserver instances. It then starts an account load on the view model's
 * repository and asks the view model to load the profile; both requests run on the I/O scheduler
 * and report back on the main thread. Text previews are filled through bindPreview, and
 * activityLauncher hands activity results to ProfileActivityResultCallback.
 */
package com.peldarex.elisa.profile.edit.home

import analytics.ProfileAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import databinding.KycTier1Binding
import edithome.EditProfileHomeConsumer
import edithome.EditProfileHomeObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import com.peldarex.android.ui.item.LiveDataObserver
import navigation.ProfileRouter
import profile.R
import results.ProfileActivityResultCallback

class EditProfileHomeFragment : Hilt_EditProfileHomeFragment() {

    @Inject
    lateinit var analytics: ProfileAnalytics

    @Inject
    lateinit var router: ProfileRouter

    /**
     * Assigned only when every view is found in onCreateView, so reading it before then throws; it
     * is not cleared when the view is destroyed.
     */
    private lateinit var binding: KycTier1Binding
    /**
     * Scoped to this fragment through viewModels(), so the same instance and its disposables
     * outlive configuration changes and view recreation.
     */
    val viewModel: EditProfileHomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = layoutInflater.inflate(R.layout.edit_profile_home_fragment, container, false)
        // Every view is required; the first missing one is reported by its resource name.
        var id = R.id.editProfileHomeAvatarContainer
        // id is reassigned before each lookup, so if a lookup returns null it still holds the ID
        // of the view that was just missing, and the failure message names that view.
        val editProfileHomeAvatarContainer = ViewBindings.findChildViewById<LinearLayout>(root, id)
        if (editProfileHomeAvatarContainer != null) {
            id = R.id.editProfileHomeBioContainer
            val editProfileHomeBioContainer = ViewBindings.findChildViewById<LinearLayout>(root, id)
            if (editProfileHomeBioContainer != null) {
                id = R.id.editProfileHomeBioLabel
                val editProfileHomeBioLabel = ViewBindings.findChildViewById<TextView>(root, id)
                if (editProfileHomeBioLabel != null) {
                    id = R.id.editProfileHomeBioPreview
                    val editProfileHomeBioPreview = ViewBindings.findChildViewById<TextView>(root, id)
                    if (editProfileHomeBioPreview != null) {
                        id = R.id.editProfileHomeChangeProfilePicture
                        val editProfileHomeChangeProfilePicture = ViewBindings.findChildViewById<TextView>(root, id)
                        if (editProfileHomeChangeProfilePicture != null) {
                            id = R.id.editProfileHomeLoading
                            val editProfileHomeLoading = ViewBindings.findChildViewById<FrameLayout>(root, id)
                            if (editProfileHomeLoading != null) {
                                id = R.id.editProfileHomeProfileHeaderAvatar
                                val editProfileHomeProfileHeaderAvatar =
                                    ViewBindings.findChildViewById<ImageView>(root, id)
                                if (editProfileHomeProfileHeaderAvatar != null) {
                                    id = R.id.editProfileHomeUsernameContainer
                                    val editProfileHomeUsernameContainer =
                                        ViewBindings.findChildViewById<LinearLayout>(root, id)
                                    if (editProfileHomeUsernameContainer != null) {
                                        id = R.id.editProfileHomeUsernameLabel
                                        val editProfileHomeUsernameLabel =
                                            ViewBindings.findChildViewById<TextView>(root, id)
                                        if (editProfileHomeUsernameLabel != null) {
                                            id = R.id.editProfileHomeUsernamePreview
                                            val editProfileHomeUsernamePreview =
                                                ViewBindings.findChildViewById<TextView>(root, id)
                                            if (editProfileHomeUsernamePreview != null) {
                                                // The layout's root must be a ConstraintLayout; any
                                                // other root type fails this cast with a
                                                // ClassCastException before the binding exists.
                                                binding = KycTier1Binding(
                                                    root as ConstraintLayout,
                                                    editProfileHomeAvatarContainer,
                                                    editProfileHomeBioContainer,
                                                    editProfileHomeBioLabel,
                                                    editProfileHomeBioPreview,
                                                    editProfileHomeChangeProfilePicture,
                                                    editProfileHomeLoading,
                                                    editProfileHomeProfileHeaderAvatar,
                                                    editProfileHomeUsernameContainer,
                                                    editProfileHomeUsernameLabel,
                                                    editProfileHomeUsernamePreview
                                                )
                                                return binding.root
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
        // Reached only when a lookup returned null. For example, if the bio label is absent, id is
        // still editProfileHomeBioLabel and getResourceName returns its full "package:id/name"
        // form.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer gets this fragment and its own index from 1 to 5, and every wrapper gets
        // 19. Because the owner is viewLifecycleOwner, delivery stops when the view is destroyed
        // and resumes only through the new registrations made for a recreated view.
        viewModel.profileData.observe(viewLifecycleOwner, LiveDataObserver(EditProfileHomeObserver(this, 1), 19))

        viewModel.avatarData.observe(viewLifecycleOwner, LiveDataObserver(EditProfileHomeObserver(this, 2), 19))

        viewModel.loadingData.observe(viewLifecycleOwner, LiveDataObserver(EditProfileHomeObserver(this, 3), 19))

        viewModel.errorEvent.observe(viewLifecycleOwner, LiveDataObserver(EditProfileHomeObserver(this, 4), 19))

        viewModel.navigationEvent.observe(viewLifecycleOwner, LiveDataObserver(EditProfileHomeObserver(this, 5), 19))

        // Subscribes from the fragment but on the view model's repository and schedulers; success
        // and failure go to EditProfileHomeConsumer indices 0 and 1, which receive the view model
        // rather than the fragment.
        val model = viewModel
        val disposable = model.accountRepository.loadAccount()
            .subscribeOn(model.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EditProfileHomeConsumer(model, 0), EditProfileHomeConsumer(model, 1))
        // Kept in the view model's container, so this subscription is disposed in onCleared and
        // not when the view is destroyed.
        val disposables = model.disposables
        disposables.add(disposable)

        // Called after the observers are registered, so the true value it writes to loadingData
        // reaches the loading observer on this view.
        viewModel.loadProfile()
    }

    /**
     * A blank or whitespace-only content keeps the default string and the lighter colour. For
     * example, "  " shows getString(defaultText) in dark_green_50, while "Ann" shows "Ann" in
     * dark_green_200. The default text is set first and then overwritten when content is present.
     */
    fun bindPreview(textView: TextView, content: String, @StringRes defaultText: Int) {
        var color = R.color.dark_green_50
        textView.text = getString(defaultText)
        if (content.isBlank().not()) {
            color = R.color.dark_green_200
            textView.text = content
        }
        textView.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Registered in a property initializer, so the registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProfileActivityResultCallback(this, 26)
    )
}
