/*
 * Shows one page of the secure delivery onboarding, chosen by an OnboardingPageType passed as its
 * ordinal through the fragment arguments. onCreate restores the type, and onViewCreated fills the
 * icon, title and subtitle from the matching PageContent and wires the learn-more button. A click
 * logs an analytics event and opens SecureDeliveryLearnMoreBottomSheet with the same page type.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.peldarex.elisa.listing.secure_delivery.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peldarex.android.R
import pages.PageContent
import com.peldarex.elisa.core.disposeOnDestroy
import com.peldarex.elisa.listing.secure_delivery.onboarding.learnMore.SecureDeliveryLearnMoreBottomSheet
import databinding.SecureDeliveryOnboardingStepBinding
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding2.view.RxView
import analytics.AnalyticsEvent
import java.util.concurrent.TimeUnit

class SecureDeliveryOnboardingStepFragment : Fragment() {
  companion object {
    private const val defaultPageIndex = 0

    /**
     * Stores the ordinal rather than the enum, so reordering the OnboardingPageType constants
     * changes which page a saved argument bundle maps to.
     */
    fun newInstance(pageType: OnboardingPageType): Fragment = SecureDeliveryOnboardingStepFragment().apply {
      arguments = Bundle().apply {
        putInt("page_type", pageType.ordinal)
      }
    }
  }

  private var binding: SecureDeliveryOnboardingStepBinding? = null
  private var pageType: OnboardingPageType = OnboardingPageType.SellSecure

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // A missing key falls back to index 0, the first constant; with no arguments at all,
      // pageType keeps SellSecure.
      pageType = OnboardingPageType.values()[it.getInt("page_type", defaultPageIndex)]
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SecureDeliveryOnboardingStepBinding.inflate(
      layoutInflater, container, false
    )
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.apply {
      // throttleFirst lets the first click through and drops further clicks within the next 2000
      // ms; the subscription follows the view lifecycle, not the fragment's.
      RxView.clicks(learnMoreButton).throttleFirst(2000L, TimeUnit.MILLISECONDS)
        .subscribe(LearnMoreConsumer(learnMoreButton, this@SecureDeliveryOnboardingStepFragment))
        .disposeOnDestroy(viewLifecycleOwner)
    }
    val content = when(pageType) {
      OnboardingPageType.SellSecure -> PageContent.SellSecure()
      OnboardingPageType.ReachMillions -> PageContent.ReachMillions()
      OnboardingPageType.FullProtection -> PageContent.FullProtection()
      OnboardingPageType.NoFees -> PageContent.NoFees()
      // HowItWorks returns before touching the views, so the layout keeps its inflated image and
      // text, while the learn-more button is already wired.
      OnboardingPageType.HowItWorks -> return
    }
    binding!!.apply {
      stepIconView.setImageResource(content.imageResource)
      textView.setText(content.title)
      subtitleTextView.setText(content.subtitle)
    }
  }

  class LearnMoreConsumer<T>(
    private val view: View,
    private val fragment: SecureDeliveryOnboardingStepFragment
  ) : Consumer<T> {
    /**
     * Reads pageType from the fragment at click time; when fragmentManager is null, the click does
     * nothing, not even the analytics event.
     */
    override fun accept(t: T) {
        fragment.apply {
          fragmentManager?.let { manager ->
            val step = pageType.ordinal
            val event = AnalyticsEvent("view_listing_tutorial_learn_more")
            event.params.put(
              "screen_name",
              getString(R.string.secure_n_learn_more, step + 1)
            )
            event.send()
            val sheet = SecureDeliveryLearnMoreBottomSheet()
            sheet.arguments = Bundle().apply {
              putInt("page_type", pageType.ordinal)
            }
            sheet.show(manager, "bottom_sheet")
          }
      }
    }
  }
}
