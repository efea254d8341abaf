/*
 * Runs a screen for choosing a profile picture, either through avatarUpdater's camera and upload
 * flow or through a Facebook connect screen. The account stream from accountRepository is
 * subscribed on the IO scheduler and delivered on the main thread to showAccount. On each
 * emission, showAccount fills in the title, re-subscribes throttled click handlers on every
 * button, and starts avatarUpdater's flow with the permission requests it needs. The chosen
 * AvatarSource and avatarUpdater's pending file are written in onSaveInstanceState and read back
 * in onCreate, which then reopens the camera or reloads the account. Back presses and the "not
 * now" button both end the task affinity instead of returning to earlier screens.
 */
package com.peldarex.elisa.profilepicture

import C0.ParcelUtils

import L2.ProfileBinding

import L3.AddressCountryPredicate

import L8.OnboardingScreenRouter

import app.compat.SchedulerProvider

import U8.AvatarUpdater

import b9.ActivityResultHandler
import b9.PermissionRequests

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import c2.DebounceTimer

import com.android.billingclient.api.O_2
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.ui.ShpConnectFacebookAccountActivity
import com.peldarex.elisa.core.entity.Account

import dagger.hilt.android.AndroidEntryPoint

import db.LifecycleDisposables

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

import app.account.AccountRepository

import app.resources9.AnimResources as AnimationResources
import app.resources10.DrawableResources as DrawableResIds
import app.resources10.StringResources as IapStringResIds

@Suppress("UnusedPrivateProperty", "UnusedPrivateMember", "LongLine")
@AndroidEntryPoint
class ProfilePictureActivity : AppCompatActivity() {

    companion object {
        /**
         * Only passed to avatarUpdater.startFlow in showAccount.
         */
        private const val RETRY_REQUEST_CODE = 7755

        /**
         * The callback is registered before the login starts, so the result that comes back
         * through callbackManager reaches the AddressCountryPredicate. Only the "public_profile"
         * read permission is requested.
         */
        fun loginWithFacebook(activity: ProfilePictureActivity) {
            LoginManager.getInstance()
                .registerCallback(activity.callbackManager, AddressCountryPredicate(activity, 1))

            LoginManager.getInstance().logInWithReadPermissions(
                activity,
                activity.callbackManager,
                arrayListOf("public_profile")
            )
        }

        /**
         * Any existing session is logged out first. If logout throws, the failure is only logged
         * to Crashlytics with a fixed tag, and the connect screen is still launched.
         */
        fun startFacebookConnect(activity: ProfilePictureActivity) {
            try {
                LoginManager.getInstance().logOut()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("shp_ProfilePictureActivity")
            }

            // The result comes back to facebookConnectLauncher, which reloads the account whatever
            // the result code.
            Intent(activity, ShpConnectFacebookAccountActivity::class.java)
                .putExtra("account_type", "facebook")
                .apply(activity.facebookConnectLauncher::launch)
        }

        /**
         * Runs for every account emission, so each run adds a new set of click subscriptions. Each
         * set ends with its view's lifecycle owner rather than with compositeDisposable.
         */
        fun showAccount(activity: ProfilePictureActivity, account: Account) {
            // Each click stream is throttled and disposed together with the view's lifecycle owner
            with(activity.binding) {
                // The safe cast gives null when the view's context is not itself a LifecycleOwner,
                // for example a wrapped context.
                val closeButtonOwner = closeButton.context as? LifecycleOwner
                // Clicks within 2000 ms of a handled one are dropped. The same window is used for
                // every button below.
                val closeButtonClicks = ParcelUtils.throttledClicks(closeButton, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe { activity.onBackPressed() }
                LifecycleDisposables.disposeWith(closeButtonClicks, closeButtonOwner)

                val buttonNotNowOwner = buttonNotNow.context as? LifecycleOwner
                // Leaves the same way as the back callback.
                val buttonNotNowClicks = org.bouncycastle.asn1.cryptopro.a.c(buttonNotNow, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe { activity.finishAffinity() }
                LifecycleDisposables.disposeWith(buttonNotNowClicks, buttonNotNowOwner)

                // A null user name is passed as an empty string to the format resource.
                avatarTitle.text = activity.resources.getString(
                    IapStringResIds.looking_good_john,
                    account.user.name ?: ""
                )
            }

            with(activity.binding) {

                // Inner border 1, transparent, so only the 2-wide black outer border shows.
                cameraAvatar.setInnerBorderWidth(1)
                cameraAvatar.setInnerBorderColor(ContextCompat.getColor(activity, android.R.color.transparent))
                cameraAvatar.setOuterBorderWidth(2)
                cameraAvatar.setOuterBorderColor(ContextCompat.getColor(activity, android.R.color.black))

                val cameraAvatarOwner = cameraAvatar.context as? LifecycleOwner
                val cameraAvatarClicks = DebounceTimer(cameraAvatar).throttle(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { activity.avatarUpdater.openCamera() }
                LifecycleDisposables.disposeWith(cameraAvatarClicks, cameraAvatarOwner)
            }

            with(activity.avatarUpdater) {
                // The lambda turns each permission request into
                // requestPermissions(it.permissions(), it.rawCode). Write, camera and read
                // requests are passed in that order.
                startFlow(
                    activity,
                    RETRY_REQUEST_CODE,
                    account,
                    { activity.requestPermissions(it.permissions(), it.rawCode) },
                    PermissionRequests.write,
                    PermissionRequests.camera,
                    PermissionRequests.read
                )

                // A completed upload leaves through the back-press path. A cancelled pick does
                // nothing; every other result restarts the upload with the same attempt count and
                // cropping required.
                onResult = { result ->
                    val attempts = activity.avatarUpdater.attempts
                    when (result) {
                        is AvatarUpdater.Result.Complete -> activity.onBackPressed()
                        is AvatarUpdater.Result.Cancelled -> Unit
                        is AvatarUpdater.Result.ImageMalformed,
                        is AvatarUpdater.Result.NoImage,
                        is AvatarUpdater.Result.Error -> activity.avatarUpdater.imageUploadFlow(activity, attempts, requireCrop = true)
                    }
                }
            }

            activity.avatarUpdater.enabled = false

            with(activity.binding) {
                val facebookAvatarOwner = facebookAvatar.context as? LifecycleOwner
                val facebookAvatarClicks = DebounceTimer(facebookAvatar).throttle(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { activity.onBackPressed() }
                LifecycleDisposables.disposeWith(facebookAvatarClicks, facebookAvatarOwner)

                val facebookButtonOwner = facebookButton.context as? LifecycleOwner
                // Opens the connect screen; its result is handled by facebookConnectLauncher.
                val facebookButtonClicks = DebounceTimer(facebookButton).throttle(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { startFacebookConnect(activity) }
                LifecycleDisposables.disposeWith(facebookButtonClicks, facebookButtonOwner)

                val saveButtonOwner = saveButton.context as? LifecycleOwner
                // Uses the same call as the retry branch of onResult: the current attempt count,
                // with cropping required.
                val saveButtonClicks = DebounceTimer(saveButton).throttle(2000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        val attempts = activity.avatarUpdater.attempts
                        activity.avatarUpdater.imageUploadFlow(activity, attempts, requireCrop = true)
                    }
                LifecycleDisposables.disposeWith(saveButtonClicks, saveButtonOwner)
            }
        }

        /**
         * Falls back to the camera avatar with an empty placeholder, shows the error, and disables
         * both the save and Facebook buttons. It still records Facebook as the source, so a
         * recreated activity calls loadAccount.
         */
        fun showFacebookError(activity: ProfilePictureActivity, error: String) {
            with(activity.binding) {
                facebookAvatarHolder.isVisible = false
                cameraAvatar.isVisible = true

                cameraAvatar.background = ResourcesCompat.getDrawable(
                    activity.resources,
                    DrawableResIds.empty_avatar,
                    activity.theme
                )

                avatarSubtitle.isVisible = false
                errorSubtitle.isVisible = true
                // An empty error falls back to the default text; for example, "" shows
                // Sorry_facebook_image_not_found, while "Timeout" shows "Timeout".
                errorSubtitle.text = error.takeIf { it.isNotEmpty() } ?: activity.resources.getString(IapStringResIds.Sorry_facebook_image_not_found)
                avatarTitle.isVisible = true

                saveButton.isEnabled = false

                facebookButton.background = ResourcesCompat.getDrawable(
                    activity.resources,
                    DrawableResIds.button_gray_disabled,
                    activity.theme
                )
                facebookButton.isEnabled = false
                avatarTitle.isVisible = false
            }

            activity.avatarSource = ProfilePictureActivity.AvatarSource.Facebook
        }

        /**
         * Resets attempts to 0 before taking the holder's measured width. measuredWidth is 0 if
         * the holder has not been measured yet.
         */
        fun refreshAvatarSize(activity: ProfilePictureActivity) {
            with(activity.avatarUpdater) {
                attempts = 0
                avatarWidth = activity.binding.avatarHolder.measuredWidth
                refresh()
            }
        }
    }

    /**
     * Puts the screen into its retry state and enables saving. Setting retryShown stops onStart
     * from scheduling showRetry again.
     */
    private fun showTapAgain() {
        with(binding) {
            facebookButton.background =
                ResourcesCompat.getDrawable(
                    resources,
                    DrawableResIds.ripple_blue,
                    theme
                )
            // The background is replaced, but the button is hidden in the same step.
            facebookButton.isVisible = false
            errorSubtitle.isVisible = false
            avatarSubtitle.isVisible = true
            avatarSubtitle.text = resources.getString(IapStringResIds.tap_photo_again)
            avatarTitle.isVisible = true

            saveButton.isEnabled = true

            retryShown = true
        }

        LifecycleDisposables.runWhenResumed(this) { showRetry() }
    }

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var onboardingScreenRouter: OnboardingScreenRouter

    @Inject
    lateinit var callbackManager: CallbackManager

    @Inject
    lateinit var avatarUpdater: AvatarUpdater
    /**
     * Assigned in onCreate. Every companion function reads it, so they must only run after
     * onCreate.
     */
    lateinit var binding: ProfileBinding

    /**
     * Holds the account subscription. loadAccount clears it and reuses it. After onDestroy
     * disposes it, RxJava disposes anything added to it at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set only by showTapAgain and read in onStart.
     */
    private var retryShown = false

    /**
     * Survives recreation through the "bundle_avatar_source" key.
     */
    private var avatarSource = AvatarSource.Empty

    /**
     * Enabled from the start. finishAffinity also closes the activities below this one that share
     * its affinity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAffinity()
        }
    }

    /**
     * Each call replaces the current subscription and runs showAccount again, which registers its
     * click streams again.
     */
    private fun loadAccount() {
        // Uses clear rather than dispose, so the container still accepts the new subscription.
        compositeDisposable.clear()
        compositeDisposable.add(
            accountRepository.account.subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { account ->
                        showAccount(
                            this,
                            account
                        )
                    },
                    { throwable -> throwable.printTag() }
                )
        )
    }

    /**
     * Created as a property initializer, so it is registered before the activity reaches STARTED,
     * as the Activity Result API requires. Only RESULT_OK marks Facebook as the source; every
     * result reloads the account.
     */
    private val facebookConnectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                avatarSource = AvatarSource.Facebook
                loadAccount()
            }
            else -> loadAccount()
        }
    }

    /**
     * Any result, including a cancel, refreshes avatarUpdater.
     */
    private val pictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        avatarUpdater.refresh()
    }

    private val onActivityResultHandler = ActivityResultHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        enableEdgeToEdge()

        // The subscription runs on the IO scheduler, and showAccount is delivered on the main
        // thread because it touches views.
        compositeDisposable.add(
            accountRepository.account.subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { account -> showAccount(this, account) },
                    { throwable -> throwable.printTag() }
                )
        )

        // Runs only when the activity is recreated from saved state.
        if (savedInstanceState != null) {
            // A missing key falls back to Empty.
            avatarSource = BundleCompat.getParcelable(savedInstanceState, "bundle_avatar_source", AvatarSource::class.java) ?: AvatarSource.Empty
            // The cast yields null when no file was saved.
            avatarUpdater.fileToUpload = savedInstanceState.getSerializable("file_to_upload") as File?

            when (avatarSource) {
                // Camera reopens the camera and Facebook reloads the account; Empty does nothing.
                AvatarSource.Camera -> avatarUpdater.openCamera()
                AvatarSource.Facebook -> loadAccount()
                else -> { }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        O_2.E0(this, AnimationResources.no_move_animation, android.R.anim.fade_out)
    }

    /**
     * The keys must match the ones read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("bundle_avatar_source", avatarSource)
        outState.putSerializable("file_to_upload", avatarUpdater.fileToUpload)
    }

    override fun onStart() {
        super.onStart()

        // Each start schedules showRetry for the next resume until showTapAgain has set
        // retryShown.
        if (!retryShown) LifecycleDisposables.runWhenResumed(this) { showRetry() }
    }

    /**
     * Parcelable so the value can be stored in the saved-state bundle.
     */
    @Parcelize
    enum class AvatarSource : Parcelable {

        Facebook, Camera, Empty

    }
}
