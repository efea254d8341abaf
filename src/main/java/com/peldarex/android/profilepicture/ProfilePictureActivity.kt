/*
 * Lets a user set a profile picture during sign-up from the camera, the photo library or Facebook.
 * Launchers send each result to ProfilePictureResultCallback, and setupViews sends clicks and
 * AvatarViewModel/GalvaRixViewModel LiveData to handler and consumer objects that call back into
 * this activity. avatarSource and the view model's fileToUpload are written to the saved-state
 * bundle and replayed in onCreate, so a recreated activity resumes the same source.
 * uploadSucceeded, set by onUploadSuccess, stops onStart from tracking the add-picture screen
 * again.
 */
package com.peldarex.android.profilepicture

import com.jakewharton.rxbinding4.view.clicks
import app.account.AccountRepository
import app.payment.dropin.ScreenTracker
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import avatar.AvatarViewModel
import app.textwatch.BackPressedHandler
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.ui.ShpConnectFacebookAccountActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfilePictureBinding
import app.profile.helper.LocationPermissionCallbacks
import app.profile.helper.PhotoSourceDialog
import kotlinx.coroutines.launch
import app.helpers.createUnsafeLazy
import app.profilepicture.accountSave
import app.profilepicture.facebookAvatar
import app.profilepicture.ProfilePictureFacebookCallback
import app.profilepicture.ProfilePictureHandler
import app.profilepicture.ProfilePictureResultCallback
import app.profilepicture.ProfilePictureStepConsumer
import app.profile2.DelegatingObserver
import app.resources10.AnimationResIds
import app.resources10.DrawableResources as Drawables
import app.resources10.StringResources as Strings
import app.nav.routes.ConsentRoute
import db.LifecycleDisposables
import androidx.activity.enableEdgeToEdge
import app.galvarix.GalvaRixViewModel
import app.onboarding.signup.SignupResult
import app.compat.ViewUtils2 as ActivityTransitions
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ProfilePictureActivity : Hilt_ProfilePictureActivity(), LocationPermissionCallbacks {

    /**
     * Parcels itself as its constant name; AvatarSourceCreator reads that name back, so renaming a
     * constant breaks restoring bundles saved under the old name.
     */
    enum class AvatarSource(
    ) : Parcelable {
        /**
         * Empty is the default on first launch and whenever the bundle holds no source.
         */
        Facebook, Camera, Empty;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AvatarSource> = AvatarSourceCreator()
        }
    }

    /**
     * `true` once a profile picture has been set successfully; the add-picture screen
     * is then no longer tracked when the activity starts again.
     */
    var uploadSucceeded = false
    @Inject
    lateinit var imageLoader: AccountRepository
    @Inject
    lateinit var onboardingScreenRouter: SignupResult
    // Set by ActivityInjector (case 25).
    lateinit var applicationId: String
    /**
     * Not injected; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventTracker: analytics.EventTracker
    lateinit var socialLoginManager: app.social.SocialLoginManager

    /**
     * Inflated on first access; onCreate passes this same instance to setContentView, so every
     * later binding.* call touches the displayed views.
     */
    val binding: ProfilePictureBinding by createUnsafeLazy {
        ProfilePictureBinding.inflate(layoutInflater)
    }

    /**
     * Both view models are scoped to this activity and outlive configuration changes, unlike the
     * fields here.
     */
    val imageViewModel: AvatarViewModel by viewModels()

    val pictureViewModel: GalvaRixViewModel by viewModels()

    /**
     * Written by showFacebookError, saved in onSaveInstanceState and read back in onCreate to
     * choose what to reload.
     */
    var avatarSource: AvatarSource = AvatarSource.Empty
    var avatarUrl: String? = null

    /**
     * A fixed file name at the external storage root, so each capture overwrites the previous one;
     * building the File object does not create the file.
     */
    private val cameraUriHolder = createUnsafeLazy {
        File(Environment.getExternalStorageDirectory(), "Pic.jpg")
    }

    /**
     * Must be assigned before loginWithFacebook runs, which passes it to LoginManager.
     */
    lateinit var callbackManager: CallbackManager

    /**
     * Wraps the camera file in a content URI under the app's FileProvider authority, so the camera
     * app can write to it without a raw file path.
     */
    val photoUri by createUnsafeLazy {
        FileProvider.getUriForFile(this@ProfilePictureActivity, getString(Strings.file_provider_authority), cameraUriHolder.value);
    }

    private val backPressedCallback = BackPressedHandler(this, 19)

    /** The camera-or-library chooser, answered through openCamera / openImagePicker. */
    val photoSourceDialog = createUnsafeLazy { PhotoSourceDialog(this, this) }

    /**
     * Launchers must be registered before the activity reaches STARTED, which field initialisation
     * guarantees; each one passes a different int (2, 0, 1) to the shared callback type.
     */
    private val facebookConnectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfilePictureResultCallback(this, 2))

    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ProfilePictureResultCallback(this, 0))

    /**
     * TakePicture writes the photo into photoUri and reports only a Boolean.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ProfilePictureResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Tied to this lifecycle, so the dispatcher drops the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        enableEdgeToEdge()

        // Runs the accountSave() block in lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch(block = accountSave())

        // Skipped on first launch, when the bundle is null and avatarSource stays Empty.
        savedInstanceState?.let {
            avatarSource = BundleCompat.getParcelable(it, "bundle_avatar_source",
                AvatarSource::class.java
            ) ?: AvatarSource.Empty
            // Null when no file was saved; the nullable cast then just yields null.
            val image = it.getSerializable("file_to_upload") as File?

            when (this.avatarSource) {
                AvatarSource.Camera -> image?.let(imageViewModel::processImage)
                AvatarSource.Facebook -> loadFacebookAvatar()
                AvatarSource.Empty -> Unit
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ActivityTransitions.overrideTransition(this, AnimationResIds.no_move_animation, android.R.anim.fade_out)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or the state is silently lost.
        outState.putParcelable("bundle_avatar_source", avatarSource)
        outState.putSerializable("file_to_upload", imageViewModel.fileToUpload)
    }

    override fun onStart() {
        super.onStart()

        // Once an upload has succeeded, returning to this screen no longer records the add-picture
        // route.
        if (!uploadSucceeded) {
            ScreenTracker.track(this, ConsentRoute("register_via_email/add_profile_picture"))
        }
    }

    override fun openCamera() {
        takePictureLauncher.launch(photoUri)
    }

    fun loadFacebookAvatar() {
        lifecycleScope.launch(block = facebookAvatar())
    }

    /**
     * Registers the result callback before starting login so the outcome has somewhere to go; only
     * the public_profile permission is requested.
     */
    fun loginWithFacebook(activity: ProfilePictureActivity) {
        LoginManager.getInstance().registerCallback(activity.callbackManager,
            ProfilePictureFacebookCallback(activity))

        LoginManager.getInstance().logInWithReadPermissions(activity, activity.callbackManager, mutableListOf("public_profile"))
    }

    fun startFacebookConnect(activity: ProfilePictureActivity) {
        // A failed logout is only logged to Crashlytics, and the connect flow continues anyway.
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("shp_" + "ProfilePictureActivity")
        }
        val intent = Intent(activity, ShpConnectFacebookAccountActivity::class.java)
        intent.putExtra("account_type", "facebook")
        // The outcome comes back through facebookConnectLauncher, i.e.
        // ProfilePictureResultCallback with 2.
        activity.facebookConnectLauncher.launch(intent)
    }

    fun showFacebookError(msg: String) {
        binding.progressView.visibility = View.GONE
        binding.avatarView.visibility = View.VISIBLE
        binding.avatarView.background = ResourcesCompat.getDrawable(resources, Drawables.empty_avatar, theme)
        binding.hintText.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        // An empty message falls back to the string resource: "" shows
        // Sorry_facebook_image_not_found, while "Timeout" is shown as is.
        binding.errorText.text = msg.takeIf { it.isNotEmpty() } ?: resources.getString(Strings.Sorry_facebook_image_not_found)
        binding.greetingText.visibility = View.VISIBLE
        binding.continueButton.isEnabled = false
        binding.uploadButton.background = ResourcesCompat.getDrawable(
            resources, Drawables.button_gray_disabled,
            theme
        )
        binding.uploadButton.isEnabled = false
        binding.greetingText.visibility = View.GONE
        // Records Facebook so that a recreated activity retries loadFacebookAvatar in onCreate.
        avatarSource = AvatarSource.Facebook
    }

    /**
     * Hides the upload button and enables continue, then sets uploadSucceeded, which onStart
     * reads, before tracking the success route.
     */
    fun onUploadSuccess() {
        binding.uploadButton.background = ResourcesCompat.getDrawable(
            resources, Drawables.ripple_blue,
            theme
        )
        binding.uploadButton.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.hintText.visibility = View.VISIBLE
        binding.hintText.text = resources.getString(Strings.tap_photo_again)
        binding.greetingText.visibility = View.VISIBLE
        binding.continueButton.isEnabled = true
        uploadSucceeded = true
        ScreenTracker.track(this, ConsentRoute("register_via_email/profile_picture_success"))
    }

    override fun openImagePicker() {
        // ImageOnly limits the system picker to images; the pick goes to
        // ProfilePictureResultCallback with 0.
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    companion object {
        @JvmStatic
        fun setupViews(activity: ProfilePictureActivity, account: Account) {
            val skipButton = activity.binding.skipButton
            LifecycleDisposables.disposeWith(
                skipButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ProfilePictureStepConsumer(skipButton, activity, 2)),
                skipButton.context as? LifecycleOwner
            )

            val facebookButton = activity.binding.facebookButton
            LifecycleDisposables.disposeWith(
                facebookButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ProfilePictureFacebookCallback(facebookButton, activity, 3)),
                facebookButton.context as? LifecycleOwner
            )

            // A null first name is replaced by "" before it is inserted into the greeting.
            activity.binding.greetingText.text = activity.resources
                .getString(Strings.looking_good_john,
                    account.user.firstname ?: "")

            // Each stream gets its own ProfilePictureHandler int (0 to 5) inside a
            // DelegatingObserver, observed with the activity as owner so updates stop once it is
            // destroyed.
            activity.imageViewModel.emptyEventExposed.observe(activity,
                DelegatingObserver(ProfilePictureHandler(activity, 0), 5))

            activity.imageViewModel.successExposed.observe(activity,
                DelegatingObserver(ProfilePictureHandler(activity, 1), 5))

            activity.imageViewModel.failureExposed.observe(activity,
                DelegatingObserver(ProfilePictureHandler(activity, 2), 5))

            activity.imageViewModel.previewImageExposed.observe(activity,
                DelegatingObserver(ProfilePictureHandler(activity, 3), 5))

            activity.imageViewModel.errorsExposed.observe(activity,
                DelegatingObserver(ProfilePictureHandler(activity, 4), 5))

            activity.pictureViewModel.filesCopyData.observe(activity,
                DelegatingObserver(ProfilePictureHandler(activity, 5), 5))

            // Inner border: width 1 in transparent; outer border: width 2 in black.
            val drawableBorder = ContextCompat.getColor(activity, android.R.color.transparent)
            val drawableBackground = ContextCompat.getColor(activity, android.R.color.black)
            activity.binding.avatarView.setInnerBorderWidth(1)
            activity.binding.avatarView.setInnerBorderColor(drawableBorder)
            activity.binding.avatarView.setOuterBorderWidth(2)
            activity.binding.avatarView.setOuterBorderColor(drawableBackground)

            val avatarView = activity.binding.avatarView
            LifecycleDisposables.disposeWith(
                avatarView.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ProfilePictureStepConsumer(avatarView, activity, 0)),
                avatarView.context as? LifecycleOwner
            )

            // Turns off the view model's autoUpload flag for this screen's instance, after its
            // observers are attached.
            activity.imageViewModel.autoUpload = false

            // Camera and continue clicks go to ProfilePictureFacebookCallback (1 and 2), while
            // upload goes to ProfilePictureStepConsumer with 1.
            val cameraButton = activity.binding.cameraButton
            LifecycleDisposables.disposeWith(
                cameraButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ProfilePictureFacebookCallback(cameraButton, activity, 1)),
                cameraButton.context as? LifecycleOwner
            )
            val uploadButton = activity.binding.uploadButton
            LifecycleDisposables.disposeWith(
                uploadButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ProfilePictureStepConsumer(uploadButton, activity, 1)),
                uploadButton.context as? LifecycleOwner
            )
            val continueButton = activity.binding.continueButton
            LifecycleDisposables.disposeWith(
                continueButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ProfilePictureFacebookCallback(continueButton, activity, 2)),
                continueButton.context as? LifecycleOwner
            )
        }
    }
}
