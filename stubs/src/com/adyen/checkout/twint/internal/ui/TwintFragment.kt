// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the fragment that would hand a payment to the TWINT app; it shows nothing.
package com.adyen.checkout.twint.internal.ui

import androidx.fragment.app.Fragment

class TwintFragment : Fragment()
