/*
 * Reacts to three kinds of observed values on the tier-2 KYC screen, chosen by activityLauncher:
 * captured photo files, the submit status and the tier view state. Photos are decoded and routed
 * to the view-model save method for the current step, while both status branches drive a loading
 * indicator and show errors on failure. The handler returns Unit.
 */
package app.kyc

import android.view.View
import app.image.bitmapForFile
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.ui.ActivityUtils.close as finishActivity
import app.compat.setVisibleOrGone
import com.peldarex.android.core.common.entity.FileWrapper
import com.peldarex.android.core.common.entity.wallet.KYCTierViewState
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity

internal class KycTier2StateHandler(private val activity: KYCTier2Activity, private val activityLauncher: Int) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when (activityLauncher) {
            // A null list is skipped; each wrapper with no photo file or no decoded bitmap is
            // skipped without affecting the rest.
            0 -> (result as List<FileWrapper>?)?.run {
                forEach { wrapper ->
                    activity.photoResultHandler.run {
                        // The same bound is passed as both maximum width and height: 900 when
                        // reducedSize is set, otherwise 1536.
                        val maxSize = if (reducedSize) "900".toInt() else "1536".toInt()
                        wrapper.photoFile?.let { bitmapForFile(it, maxSize, maxSize, 0) }?.let {
                            // The current step decides which image slot receives the bitmap, e.g.
                            // TIER_2_BACK sends it to saveTier2BackImage.
                            when (activity.currentStep) {
                                VerificationTier.TIER_2_FRONT -> activity.photoResultHandler.deliver(it, activity.viewModel::saveTier2FrontImage)
                                VerificationTier.TIER_2_BACK -> activity.photoResultHandler.deliver(it, activity.viewModel::saveTier2BackImage)
                                VerificationTier.TIER_3 -> activity.photoResultHandler.deliver(it, activity.viewModel::saveTier3Image)
                            }
                        }
                    }
                }
            }
            // Submit status: on SUCCESS the activity closes, so the loading view is hidden first;
            // on ERROR the user stays on screen to see the errors.
            1 -> (result as StatusResult<*>).let {
                when (it.state) {
                    LoadState.LOADING -> activity.binding.loadingView.setVisibleOrGone(true)
                    LoadState.SUCCESS -> {
                        activity.binding.loadingView.setVisibleOrGone(false)
                        finishActivity(activity)
                    }
                    LoadState.ERROR -> {
                        activity.binding.loadingView.setVisibleOrGone(false)
                        activity.showErrors(it.errors)
                    }
                }
            }
            else -> (result as StatusResult<*>).let {
                when (it.state) {
                    // Tier view state drives the save button's spinner rather than the full-screen
                    // loading view.
                    LoadState.LOADING -> activity.binding.saveButton.setLoading(true)
                    LoadState.SUCCESS -> {
                        activity.binding.saveButton.setLoading(false)
                        (it.data as KYCTierViewState?)?.run {
                            activity.binding.run {
                                userNameTextView.text = userName
                                emailTextView.text = email
                                // Each document component is wired and made visible only when its
                                // state is present; a null state leaves its visibility as it was.
                                tier2DocumentViewState?.let { state ->
                                    kycTier2VerificationComponent.setUpView(activity::onTier2LeftImageClick, activity::onTier2RemoveLeftImageClick, activity::onTier2RightImageClick, activity::onTier2RemoveRightImageClick)
                                    kycTier2VerificationComponent.visibility = View.VISIBLE
                                    kycTier2VerificationComponent.bindState(state)
                                }
                                tier3DocumentViewState?.let { state ->
                                    kycTier3VerificationComponent.setUpView(activity::onTier3LeftImageClick, activity::onTier3RemoveLeftImageClick)
                                    kycTier3VerificationComponent.visibility = View.VISIBLE
                                    // The privacy policy text appears only alongside the tier-3
                                    // component.
                                    privacyPolicyTextView.visibility = View.VISIBLE
                                    kycTier3VerificationComponent.bindState(state)
                                }
                            }
                        }
                    }
                    LoadState.ERROR -> {
                        activity.binding.saveButton.setLoading(false)
                        activity.showErrors(it.errors)
                    }
                }
            }
        }
        return Unit
    }

}
