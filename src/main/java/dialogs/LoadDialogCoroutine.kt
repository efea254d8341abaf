package dialogs

import app.wallet.KycTier1Listener
import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment

// Tap handler of the KYC form's dial code; kind 15 is the only one the form hands in.
class LoadDialogCoroutine(private val fragment: KYCTier1InputFragment, private val kind: Int) : () -> Unit {

    /** The dial-code tap opens the form's country list, as the country field's tap does (KycTier1Listener type 1). */
    override fun invoke() {
        KycTier1Listener<Unit>(fragment.requireView(), fragment, 1).accept(Unit)
    }
}
