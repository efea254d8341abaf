/*
 * Implements a bound function reference whose no-argument invoke runs one of ten actions chosen by
 * component1, each acting on the receiver bound at construction. The actions send an analytics
 * view event, ask a holder to provide a value, and, for KYCTier2Activity, open the photo source
 * dialog for a missing front, back or tier 3 image or pass null to that image's setter. Actions
 * with nothing to return yield Unit, because invoke must return Any?.
 */
package app.ralrivio

import com.adyen.checkout.dropin.SessionDropInService
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import app.payment.dropin.ScreenLifecycleHolder
import app.analytics2.ScreenProperty
import analytics.TrackedEvent
import app.kyc.VerificationTier
import app.payment2.ViewModelHolder
import kotlin.jvm.internal.FunctionReferenceImpl

class RalriVioCallbackAdapter(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val component1: Int,
) : FunctionReferenceImpl(arity, target, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        return when (this.component1) {
            0 -> {
                // The cast only checks the receiver type; the event is built without using the
                // view model.
                this.receiver as ItemSlideViewModel
                // No extra screen properties for this impression.
                val properties = arrayOf<ScreenProperty>()
                val event = TrackedEvent("view")
                val params = event.params
                params["screen"] = "ralrivio_ad"
                // The array is empty, so this loop adds nothing; a property with a null value
                // would be skipped rather than stored.
                for (property in properties) {
                    val value = property.value
                    if (value != null) {
                        params[property.key] = value
                    }
                }
                event.send()
                Unit
            }
            1 -> (this.receiver as ViewModelHolder).provide()
            2 -> {
                // This branch only checks the receiver type and answers false.
                this.receiver as SessionDropInService
                false
            }
            3 -> {
                val activity = this.receiver as KYCTier2Activity
                // The safe-call chain yields null when there is no current value, no data or no
                // tier 2 state, so the dialog opens in those cases too; only an existing front
                // image suppresses it.
                if (activity.viewModel.resultLiveData.value?.data?.tier2DocumentViewState
                        ?.frontImage == null) {
                    activity.currentStep = VerificationTier.TIER_2_FRONT
                    activity.photoSourceDialog.showPhotoSourceDialog()
                }
                Unit
            }
            4 -> {
                val activity = this.receiver as KYCTier2Activity
                activity.viewModel.setFrontImage(null)
                Unit
            }
            5 -> {
                val activity = this.receiver as KYCTier2Activity
                if (activity.viewModel.resultLiveData.value?.data?.tier2DocumentViewState
                        ?.backImage == null) {
                    activity.currentStep = VerificationTier.TIER_2_BACK
                    activity.photoSourceDialog.showPhotoSourceDialog()
                }
                Unit
            }
            6 -> {
                val activity = this.receiver as KYCTier2Activity
                activity.viewModel.setBackImage(null)
                Unit
            }
            7 -> {
                val activity = this.receiver as KYCTier2Activity
                // This branch reads the tier 3 state instead of tier 2 and records the step as
                // TIER_3.
                if (activity.viewModel.resultLiveData.value?.data?.tier3DocumentViewState
                        ?.frontImage == null) {
                    activity.currentStep = VerificationTier.TIER_3
                    activity.photoSourceDialog.showPhotoSourceDialog()
                }
                Unit
            }
            8 -> {
                val activity = this.receiver as KYCTier2Activity
                activity.viewModel.setTier3Image(null)
                Unit
            }
            else -> {
                // Like branch 2, this only checks the receiver type.
                this.receiver as ScreenLifecycleHolder
                Unit
            }
        }
    }
}
