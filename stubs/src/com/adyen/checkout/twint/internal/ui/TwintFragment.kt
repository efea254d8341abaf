// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the fragment that would hand a payment to the TWINT app; it shows nothing.
package com.adyen.checkout.twint.internal.ui

import androidx.fragment.app.Fragment
import app.twint.TwintResult

class TwintFragment : Fragment() {

    /** The TWINT app's answer; no payment is started here, so there is nothing to hand on. */
    fun onTwintResult(result: TwintResult) = Unit
}
