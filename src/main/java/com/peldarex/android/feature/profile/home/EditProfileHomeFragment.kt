/*
 * Shows the profile-editing home screen: avatar, bio and username previews, rows that open their
 * editors or change the photo, and a loading overlay. A fragment-scoped CheckoutViewModel loads
 * the profile and username and emits navigation targets; the activity-scoped AvatarViewModel
 * uploads avatars and reports start, success and failure; the activity-scoped GalvaRixViewModel
 * supplies copied file uris and add-photo events. A new photo comes from the picker or camera
 * launcher, each result with an image goes to uploadAvatar, and a successful upload reloads the
 * profile. The camera's target uri is saved in instance state so a capture still finds its file
 * after recreation.
 */
package com.peldarex.android.feature.profile.home

import app.ui.binding3.DeliveryViewsBinding
import app.profile.helper.LocationPermissionCallbacks
import app.compat.ViewUtils2
import app.ids.ColorResources
import app.ids.DrawableIds
import app.ids.LayoutIds
import com.peldarex.android.R.id as ViewIds
import avatar.AvatarViewModel
import Sc.ResultConsumer
import app.payment.checkout.CheckoutViewModel
import app.galvarix.GalvaRixViewModel
import app.payment.checkout.ProfileHomeClickConsumer
import app.profile.helper.PhotoSourceDialog
import app.rx.autoDispose
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.entity.Account
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EditProfileHomeFragment :
    Hilt_EditProfileHomeFragment(),
    LocationPermissionCallbacks {
    /**
     * Its createImageUri supplies the file uri the camera writes to.
     */
    @Inject
    lateinit var imageLoader: ResultConsumer

    @Inject
    lateinit var avatarUrl: String

    /**
     * Non-null only from a successful onCreateView until onDestroyView; the observers use it
     * through null-safe calls.
     */
    var binding: DeliveryViewsBinding? = null

    /**
     * Held as the Lazy itself and read through .value or getEditProfileViewModel; scoped to this
     * fragment, so a new fragment instance gets a new view model.
     */
    val editProfileViewModel = viewModels<CheckoutViewModel>()
    /**
     * Activity-scoped, so its events are shared with anything else scoped to the same activity.
     */
    val profileViewModel by activityViewModels<GalvaRixViewModel>()
    /**
     * Also kept as a Lazy and read through getProfileViewModel; being activity-scoped, an upload
     * it runs is not tied to this fragment's view.
     */
    val usernameViewModel = activityViewModels<AvatarViewModel>()

    val placeholderColor =
        lazy { ContextCompat.getColor(requireContext(), ColorResources.dark_green_50) }

    /**
     * Created once per fragment instance on the first openCamera; a recreated fragment would
     * create a different uri, which is why capturedUri is saved.
     */
    val cameraUri = lazy { imageLoader.createImageUri() }

    /**
     * The uri last handed to the camera, kept across recreation so the result uploads that file.
     */
    private var capturedUri: Uri? = null

    /**
     * Registered at construction, as result launchers must be; a cancelled pick returns a null uri
     * and nothing is uploaded.
     */
    val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri: Uri? -> uri?.let { getProfileViewModel().uploadAvatar(it) } }

    val takePictureLauncher =
        registerForActivityResult(
            ActivityResultContracts.TakePicture(),
        ) { success: Boolean ->
            if (success) {
                // A failed or cancelled capture uploads nothing. The saved capturedUri is
                // preferred, since after recreation cameraUri would be a newly created uri rather
                // than the one the camera wrote to.
                getProfileViewModel().uploadAvatar(capturedUri ?: cameraUri.value)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Restored before anything else so a camera result delivered after recreation uploads the
        // file the camera was given; with no saved state the field stays null.
        savedInstanceState?.getParcelable<Uri>("camera_uri")?.let { capturedUri = it }
        val inflate =
            layoutInflater.inflate(
                LayoutIds.edit_profile_home_fragment,
                container,
                false,
            )

        // Id of the view currently looked up, reported if it is missing
        var missingId = ViewIds.editProfileHomeAvatarContainer
        // As in the bio editor, the first null lookup falls to the throw; the avatar container and
        // both labels are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(inflate, missingId) != null) {
            missingId = ViewIds.editProfileHomeBioContainer
            val bioContainer: LinearLayout? = ViewBindings.findChildViewById(inflate, missingId)
            if (bioContainer != null) {
                missingId = ViewIds.editProfileHomeBioLabel
                if (ViewBindings.findChildViewById<TextView>(inflate, missingId) != null) {
                    missingId = ViewIds.editProfileHomeBioPreview
                    val bioPreview: TextView? = ViewBindings.findChildViewById(inflate, missingId)
                    if (bioPreview != null) {
                        missingId = ViewIds.editProfileHomeChangeProfilePicture
                        val changeProfilePicture: TextView? =
                            ViewBindings.findChildViewById(inflate, missingId)
                        if (changeProfilePicture != null) {
                            missingId = ViewIds.editProfileHomeLoading
                            val loading: FrameLayout? = ViewBindings.findChildViewById(inflate, missingId)
                            if (loading != null) {
                                missingId = ViewIds.editProfileHomeProfileHeaderAvatar
                                val avatar: ImageView? = ViewBindings.findChildViewById(inflate, missingId)
                                if (avatar != null) {
                                    missingId = ViewIds.editProfileHomeUsernameContainer
                                    val usernameContainer: LinearLayout? =
                                        ViewBindings.findChildViewById(inflate, missingId)
                                    if (usernameContainer != null) {
                                        missingId = ViewIds.editProfileHomeUsernameLabel
                                        if (ViewBindings.findChildViewById<TextView>(inflate, missingId) != null) {
                                            missingId = ViewIds.editProfileHomeUsernamePreview
                                            val usernamePreview: TextView? =
                                                ViewBindings.findChildViewById(inflate, missingId)
                                            if (usernamePreview != null) {
                                                val root = inflate as ConstraintLayout
                                                binding =
                                                    DeliveryViewsBinding(
                                                        root,
                                                        bioContainer,
                                                        bioPreview,
                                                        changeProfilePicture,
                                                        loading,
                                                        avatar,
                                                        usernameContainer,
                                                        usernamePreview,
                                                    )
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
        // missingId still holds the id whose lookup failed, so the exception names that view.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null capturedUri is stored as null, and the restore in onCreateView then leaves the
        // field null.
        outState.putParcelable("camera_uri", capturedUri)
    }

    /**
     * Each row's index in the list below is the kind passed to ProfileHomeClickConsumer: 0 for the
     * avatar, 1 the change-picture row, 2 the bio row, 3 the username row; each subscription is
     * handed to autoDispose with viewLifecycleOwner.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The avatar and the change-picture row change the photo, the bio and username rows open their pages; a tap within
        // two seconds of the last is dropped.
        binding?.let {
            // The avatar, the change-picture row, the bio and the username rows as the binding holds them.
            listOf(it.fourthView, it.thirdView, it.firstView, it.sixthView).forEachIndexed { kind, row ->
                row.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(ProfileHomeClickConsumer(row, this, kind))
                    .let { disposable -> autoDispose(disposable, viewLifecycleOwner) }
            }
        }

        // selection fills the username preview, and profile fills the bio preview and the avatar.
        editProfileViewModel.value.selection
            .observe(viewLifecycleOwner) { username ->
                binding?.let { it.usernamePreview.text = (username as Account).user.publicUsername }
            }
        // The same emission sets the bio text and reloads the avatar, so the profile reload after
        // an upload refreshes both.
        editProfileViewModel.value.profile
            .observe(viewLifecycleOwner) { bio ->
                binding?.let {
                    it.bioPreview.text = bio.bio
                    // Both sides come from the layout height, so a square image is requested.
                    val height = it.fourthView.layoutParams.height
                    // With a layout height of 240 px the request is sizedImageUrl(240, 240,
                    // avatarUrl); a match_parent or wrap_content height would arrive as a negative
                    // constant. The default avatar shows until the image loads, and CircleCrop
                    // clips it to a circle.
                    Glide.with(this).load(ViewUtils2.sizedImageUrl(height, height, bio.avatarUrl))
                        .placeholder(DrawableIds.ic_default_avatar).transform(CircleCrop()).into(it.fourthView as ImageView)
                }
            }
        editProfileViewModel.value.loading
            .observe(viewLifecycleOwner) { isLoading ->
                binding?.loading?.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        // A null message returns from the observer, so no empty toast appears.
        editProfileViewModel.value.error
            .observe(viewLifecycleOwner) { message ->
                Toast.makeText(requireContext(), message ?: return@observe, Toast.LENGTH_SHORT).show()
            }
        // Each value is used as a navigation id, so the view model decides which editor opens.
        editProfileViewModel.value.signal
            .observe(viewLifecycleOwner) { destination ->
                findNavController().navigate(destination as Int)
            }
        // These three events and the success event below all drive the same overlay: shown when an
        // upload starts, hidden on empty, failure or success.
        getProfileViewModel().emptyEventExposed
            .observe(viewLifecycleOwner) { binding?.loading?.visibility = View.GONE }
        getProfileViewModel().uploadStartedExposed
            .observe(viewLifecycleOwner) { binding?.loading?.visibility = View.VISIBLE }
        getProfileViewModel().failureExposed
            .observe(viewLifecycleOwner) { message ->
                binding?.loading?.visibility = View.GONE
                Toast.makeText(requireContext(), message as CharSequence?, Toast.LENGTH_SHORT).show()
            }
        // After an upload the profile is loaded again, so the new avatar shows.
        getProfileViewModel().successExposed
            .observe(viewLifecycleOwner) {
                binding?.loading?.visibility = View.GONE
                getEditProfileViewModel().let { vm -> vm.viewModelScope.launch { vm.loadProfile() } }
            }
        // A copied file's uri enters the same upload path as a picked or captured image.
        profileViewModel
            .filesCopyData
            .observe(viewLifecycleOwner) { uri -> getProfileViewModel().uploadAvatar(uri) }
        // The photo rows' add-photo event opens the dialog that offers the library or the camera; the pick is
        // handled by openImagePicker or openCamera below.
        profileViewModel.addPhotoEventHolder
            .observe(viewLifecycleOwner) { PhotoSourceDialog(requireActivity(), this).showPhotoSourceDialog() }

        // Both loads start on every onViewCreated, including after the view is recreated, and run
        // in viewModelScope so they outlive the view; the two launches are independent and may
        // finish in either order.
        val avatarViewModel = getEditProfileViewModel()
        avatarViewModel.viewModelScope.launch { avatarViewModel.fetchAvatarProfile() }
        val profileLoader = getEditProfileViewModel()
        // Set synchronously before the launch, so the flag is already true when loadProfile
        // begins.
        profileLoader.loadingState.value = true
        profileLoader.viewModelScope.launch { profileLoader.loadProfile() }
    }

    /**
     * Resolves the Lazy view model; the first call creates the instance.
     */
    fun getEditProfileViewModel(): CheckoutViewModel = editProfileViewModel.value

    fun getProfileViewModel(): AvatarViewModel = usernameViewModel.value

    /**
     * capturedUri is set before launching so a state save while the camera app is open keeps the
     * target uri; within one fragment instance every capture reuses the same uri.
     */
    override fun openCamera() {
        val uri = cameraUri.value
        capturedUri = uri
        takePictureLauncher.launch(uri)
    }

    override fun openImagePicker() {
        pickImageLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts
                    .PickVisualMedia.ImageOnly,
            ),
        )
    }

    /**
     * Shows existingTetxt in dark_green_200 when it has any non-whitespace character, otherwise
     * the placeholder string in dark_green_50; for example "  " gives the placeholder and "Hi"
     * gives "Hi".
     */
    fun bindPlaceholderText(
        view: TextView,
        existingTetxt: String,
        placeholder: Int,
    ) {
        var color = ColorResources.dark_green_50
        view.text = getString(placeholder)
        if (!existingTetxt.isBlank()) {
            color = ColorResources.dark_green_200
            view.text = existingTetxt
        }
        view.setTextColor(ContextCompat.getColor(requireContext(), color))
    }
}
