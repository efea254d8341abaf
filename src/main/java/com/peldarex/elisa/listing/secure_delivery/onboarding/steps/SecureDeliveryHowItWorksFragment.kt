/*
 * Shows the static how-it-works onboarding step by inflating its layout without attaching it to
 * the container, which the fragment framework then adds itself; it keeps no state or listeners.
 */
package com.peldarex.elisa.listing.secure_delivery.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import resources.R

class SecureDeliveryHowItWorksFragment : Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_secure_delivery_how_it_works,
      container, false
    )
  }

}
