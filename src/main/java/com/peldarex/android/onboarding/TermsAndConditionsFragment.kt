/*
 * Shows the consent screen: a title and body taken from fragment arguments or from default
 * strings, and two acceptance lines whose placeholders become TermsSpan links. onCreateView
 * inflates the layout and fails if any required text view is missing. It keeps four of the text
 * views in a LayoutBinding, which onStart fills. onDestroyView clears the binding, so onStart
 * depends on the view existing. In the second acceptance line, resource annotations marked bold
 * become bold spans before the links are substituted.
 */
package com.peldarex.android.onboarding

import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
import android.text.Spanned
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.onboarding.signup.TermsSpan
import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker

class TermsAndConditionsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads in onStart rely on
     * this.
     */
    private var binding: LayoutBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws with the resource name of the missing id, so the failure names the view that is
        // absent from the layout.
        fun throwMissingId(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val view = inflater.inflate(Layout2.fragment_email_registration_toc, container, false)
        var id = ViewIds.adyenIAcceptTerms
        val adyenIAcceptTerms = ViewBindings.findChildViewById<TextView>(view, id) ?: return throwMissingId(view, id)
        id = ViewIds.adyenTerms
        // adyenTerms and peldarexTerms are only checked for presence and are not kept in the
        // binding.
        ViewBindings.findChildViewById<TextView>(view, id) ?: return throwMissingId(view, id)
        id = ViewIds.peldarexIAcceptTerms
        val peldarexIAcceptTerms = ViewBindings.findChildViewById<TextView>(view, id) ?: return throwMissingId(view, id)
        id = ViewIds.peldarexTerms
        ViewBindings.findChildViewById<TextView>(view, id) ?: return throwMissingId(view, id)
        id = ViewIds.termsMessageBody
        val termsMessageBody = ViewBindings.findChildViewById<TextView>(view, id) ?: return throwMissingId(view, id)
        id = ViewIds.termsMessageTitle
        val termsMessageTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return throwMissingId(view, id)
        // The cast requires the layout root to be a ScrollView; any other root throws
        // ClassCastException.
        binding = LayoutBinding(
            (view as ScrollView),
            peldarexIAcceptTerms,
            termsMessageBody,
            adyenIAcceptTerms,
            termsMessageTitle,
            16
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen is reported again each time the fragment returns to
        // the foreground.
        ScreenTracker.trackScreen(this, ConsentRoute(25))
        val titleBinding = binding!!
        val titleArguments = arguments
        // Bundle.getString with a default returns the default when the key is absent or maps to
        // null, so the default string also covers arguments that lack the title.
        val title = if (titleArguments != null) {
            titleArguments.getString(
                "extra-consent-title", resources.getString(
                    StringResources.before_you_join_peldarex
                )
            )
        } else {
            resources.getString(
                StringResources.before_you_join_peldarex
            )
        }
        (titleBinding.fourthView as TextView).text = title
        val bodyBinding = binding!!
        val bodyArguments = arguments
        val body = if (bodyArguments != null) {
            bodyArguments.getString(
                "extra-consent-body", resources.getString(
                    StringResources.gdpr_message_body
                )
            )
        } else {
            resources.getString(
                StringResources.gdpr_message_body
            )
        }
        (bodyBinding.secondView as TextView).text = body
        // Each link span covers its whole text, and TermsSpan gets a distinct index per link: 0
        // and 1 for the first acceptance line, 2 and 3 for the second.
        val toc =
            Spannable.Factory.getInstance().newSpannable(getString(StringResources.Terms_and_Conditions))
        toc.setSpan(
            TermsSpan(this, 0),
            0,
            toc.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyPolicy = Spannable.Factory.getInstance().newSpannable(
            getString(
                StringResources.privacy_policy
            )
        )
        privacyPolicy.setSpan(
            TermsSpan(this, 1),
            0,
            privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val prohibitedItems = Spannable.Factory.getInstance().newSpannable(
            getString(
                StringResources.adyen_prohibited_message
            )
        )
        prohibitedItems.setSpan(
            TermsSpan(this, 2),
            0,
            prohibitedItems.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The second Terms and Conditions text gets its own Spannable with index 3, so its span is
        // separate from the index 0 span in the first line.
        val toc2 =
            Spannable.Factory.getInstance().newSpannable(getString(StringResources.Terms_and_Conditions))
        toc2.setSpan(
            TermsSpan(this, 3),
            0,
            toc2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val joinConditionsWithLinks = TextUtils.replace(
            getString(
                StringResources.i_accept_toc_and_pp
            ),
            listOf("!##[link:toc]##", "!##[link:privacy]##").toTypedArray(), listOf(
                toc,
                privacyPolicy
            ).toTypedArray()
        )
        val tocBinding = binding!!
        (tocBinding.firstView as TextView).text = joinConditionsWithLinks
        val tocLinkBinding = binding!!
        (tocLinkBinding.firstView as TextView).movementMethod = LinkMovementMethod.getInstance()
        // getText, unlike getString, keeps the styling of the resource, including its <annotation>
        // spans.
        var adyenDomains = getText(StringResources.adyen_terms_subtitle)
        // Annotation positions are read from this unchanging copy and applied at the same offsets
        // to the new mutable SpannableString.
        val orig = SpannedString(adyenDomains)
        val spans = orig.getSpans(0, orig.length, Annotation::class.java)
        adyenDomains = SpannableString(orig)
        // turn <annotation style="bold"> parts of the resource text into bold spans
        for (annotation in spans) {
            // Only annotations with key "style" and value "bold" are converted; any other
            // annotation is left without a visible effect.
            if (annotation.key == "style" && annotation.value == "bold") {
                adyenDomains.setSpan(
                    StyleSpan(Typeface.BOLD),
                    orig.getSpanStart(annotation),
                    orig.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Placeholders are replaced only after bolding, because the replacement shifts text
        // offsets; the bold spans were placed using the offsets of the original text.
        val adyenDomainsSpannableString = TextUtils.replace(
            adyenDomains,
            listOf("!##[link:toc]##", "!##[link:prohibited]##").toTypedArray(), listOf(
                toc2,
                prohibitedItems
            ).toTypedArray()
        )
        val adyenBinding = binding!!
        (adyenBinding.thirdView as TextView).text = adyenDomainsSpannableString
        val adyenLinkBinding = binding!!
        (adyenLinkBinding.thirdView as TextView).movementMethod = LinkMovementMethod.getInstance()
    }
}
