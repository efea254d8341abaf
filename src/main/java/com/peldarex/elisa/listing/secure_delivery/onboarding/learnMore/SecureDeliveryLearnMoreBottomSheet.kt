/*
 * Shows a bottom sheet with a title, a description and a list of help articles for one onboarding
 * page. onCreate reads the page from the fragment arguments. onCreateView inflates and binds the
 * layout and sizes the article list. onViewCreated then picks the texts and articles for that page
 * and makes each article open its link in a web view. The HowItWorks page gets no content, so its
 * views keep whatever the layout defines.
 */
package com.peldarex.elisa.listing.secure_delivery.onboarding.learnMore

import helparticles.HelpArticleList
import helparticles.HelpArticle
import helparticles.LearnMoreContent

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.resources10.ViewIds as Ids
import com.peldarex.android.R.layout as Layouts
import com.peldarex.android.R.string as Strings
import com.peldarex.android.R.style as Styles

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.elisa.listing.secure_delivery.onboarding.steps.OnboardingPageType
import com.peldarex.android.core.common.webview.WebViewActivity

import databinding.SecureDeliveryLearnMoreBottomSheetBinding

import kotlin.math.roundToInt

class SecureDeliveryLearnMoreBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; the binding getter below throws NullPointerException if it is used
     * before then.
     */
    private var _binding: SecureDeliveryLearnMoreBottomSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Kept as is when the fragment has no arguments.
     */
    private var pageType: OnboardingPageType = OnboardingPageType.SellSecure

    override fun getTheme(): Int = Styles.BottomSheetNoPickDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getInt(PAGE_TYPE, 0).let {
                // The argument is an enum ordinal: a missing key gives 0, the first constant, and
                // a number outside the range of constants throws ArrayIndexOutOfBoundsException.
                pageType = OnboardingPageType.values()[it]
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(
            Layouts.secure_delivery_learn_more_bottom_sheet,
            container,
            false
        )
        // Each required child is checked in order, and missingId holds the one that was not found
        // when the exception message is built.
        _binding = run {
            var missingId = Ids.descriptionTextView
            val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (descriptionTextView != null) {
                missingId = com.peldarex.android.R.id.handel
                val handel = ViewBindings.findChildViewById<View>(view, missingId)
                if (handel != null) {
                    missingId = com.peldarex.android.R.id.helpArticlesRecycler
                    val helpArticlesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (helpArticlesRecycler != null) {
                        missingId = Ids.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (titleTextView != null) {
                            return@run SecureDeliveryLearnMoreBottomSheetBinding(
                                view as ConstraintLayout,
                                descriptionTextView,
                                handel,
                                helpArticlesRecycler,
                                titleTextView
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // The metrics come from the system resources, not from this fragment's context.
        val windowManager = Resources.getSystem().displayMetrics
        // Fixes the list at 70% of the display height, rounded to the nearest pixel: a display
        // 2001 px tall gives 1400.7, so 1401 px.
        binding.helpArticlesRecycler.apply {
            (this.layoutParams as ConstraintLayout.LayoutParams)
                .apply { height = ((windowManager.heightPixels * 0.7)).roundToInt() }
                .let { this.layoutParams = it }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Titles, messages and article names stay resource ids, while each link is resolved to a
        // string here with the view's context.
        val content = when (pageType) {
            OnboardingPageType.SellSecure -> {
                LearnMoreContent(
                    title = Strings.sell_with_secure_delivery,
                    message = Strings.secure_delivery_onboarding_learn_more_slide_1_message,
                    articles = listOf(
                        HelpArticle(
                            name = Strings.secure_delivery_onboarding_learn_more_slide_1_help_1,
                            link = view.context.getString(Strings.secure_delivery_onboarding_learn_more_slide_1_help_1_link)
                        ),
                        HelpArticle(
                            name = Strings.secure_delivery_onboarding_learn_more_slide_1_help_2,
                            link = view.context.getString(Strings.secure_delivery_onboarding_learn_more_slide_1_help_2_link)
                        )
                    )
                )
            }
            OnboardingPageType.ReachMillions -> {
                LearnMoreContent(
                    title = Strings.reach_millions_title,
                    message = Strings.secure_delivery_onboarding_learn_more_slide_2_message,
                    articles = listOf(
                        HelpArticle(
                            name = Strings.secure_delivery_onboarding_learn_more_slide_2_help_1,
                            link = view.context.getString(Strings.secure_delivery_onboarding_learn_more_slide_2_help_1_link)
                        )
                    )
                )
            }
            OnboardingPageType.FullProtection -> {
                LearnMoreContent(
                    title = Strings.secure_delivery_onboarding_slide_3_title,
                    message = Strings.secure_delivery_onboarding_learn_more_slide_3_message,
                    articles = listOf(
                        HelpArticle(
                            name = Strings.secure_delivery_onboarding_learn_more_slide_3_help_1,
                            link = view.context.getString(Strings.secure_delivery_onboarding_learn_more_slide_3_help_1_link)
                        )
                    )
                )
            }
            OnboardingPageType.NoFees -> {
                LearnMoreContent(
                    title = Strings.secure_delivery_onboarding_slide_4_title,
                    message = Strings.secure_delivery_onboarding_learn_more_slide_4_message,
                    articles = listOf(
                        HelpArticle(
                            name = Strings.secure_delivery_onboarding_learn_more_slide_4_help_1,
                            link = view.context.getString(Strings.secure_delivery_onboarding_learn_more_slide_4_help_1_link)
                        )
                    )
                )
            }
            // Returning here skips the title, description and adapter setup below.
            OnboardingPageType.HowItWorks -> return
        }

        binding.titleTextView.setText(content.title)
        binding.descriptionTextView.setText(content.message)
        // The adapter is built from the chosen page's articles; SellSecure has two, and each other
        // page with content has one.
        HelpArticleList(content.articles).apply {
            // Each click starts WebViewActivity with the article's link and null as the third
            // argument.
            onArticleClick = { helpArticle ->
                startActivity(WebViewActivity.newInstance(view.context, helpArticle.link, null))
            }
        }.let { binding.helpArticlesRecycler.adapter = it }
    }

    companion object {
        /**
         * Argument key read in onCreate; the stored value must be an OnboardingPageType ordinal.
         */
        private const val PAGE_TYPE = "page_type"
    }
}
