package app.factory

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.peldarex.android.core.common.entity.wallet.KYC

/**
 * A value a screen builds lazily, chosen by kind. Kind 1: the KYC that the bank-account sheet was
 * opened with (its "extra_kyc" argument).
 */
class ViewBindingFactory<T>(private val host: Any, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> BundleCompat.getParcelable((host as Fragment).requireArguments(), "extra_kyc", KYC::class.java) as T
        else -> throw IllegalArgumentException("No value of kind $kind")
    }
}
