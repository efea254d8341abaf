/*
 * Inflates a terms-consent screen, binds its six text views, and on start fills in a title, a body
 * and two consent lines whose placeholders are replaced by link text. The title and body come from
 * fragment arguments, with string resource fallbacks. Each link is a LinkSpan built with this
 * fragment and an index from 0 to 3, covering its whole text, and TextUtils.replace splices these
 * links into the consent strings. The second consent line first turns annotations marked
 * style=bold into bold spans. onStart relies on the binding set in onCreateView and cleared in
 * onDestroyView.
 */
package com.peldarex.elisa.onboarding

import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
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
import bindings.WarningBottomSheetBinding
import callbacks.LifecycleCallback
import extensions.lifeCycleDisposable
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import spans.LinkSpan

/**
 * A fragment that shows the Terms and Conditions consent.
 */
class TermsAndConditionsFragment : Fragment() {
    var binding: WarningBottomSheetBinding? = null

    /**
     * Views are looked up one after another, and id always holds the last id tried, so the
     * exception at the end names exactly the view that was missing. Example: if adyenTerms is
     * absent, id equals adyenTerms when the throw is reached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =
            inflater.inflate(IapLayoutResIds.fragment_email_registration_toc, container, false)
        var id = BillboardViewIds.adyenIAcceptTerms
        val adyenIAcceptTerms = ViewBindings.findChildViewById<TextView>(view, id)
        if (adyenIAcceptTerms != null) {
            id = BillboardViewIds.adyenTerms
            val adyenTerms = ViewBindings.findChildViewById<TextView>(view, id)
            if (adyenTerms != null) {
                id = BillboardViewIds.peldarexIAcceptTerms
                val peldarexIAcceptTerms = ViewBindings.findChildViewById<TextView>(view, id)
                if (peldarexIAcceptTerms != null) {
                    id = BillboardViewIds.peldarexTerms
                    val peldarexTerms = ViewBindings.findChildViewById<TextView>(view, id)
                    if (peldarexTerms != null) {
                        id = BillboardViewIds.termsMessageBody
                        val termsMessageBody = ViewBindings.findChildViewById<TextView>(view, id)
                        if (termsMessageBody != null) {
                            id = BillboardViewIds.termsMessageTitle
                            val termsMessageTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (termsMessageTitle != null) {
                                // The layout's root must be a ScrollView, otherwise this cast
                                // throws ClassCastException.
                                val root = view as ScrollView
                                binding = WarningBottomSheetBinding(
                                    root,
                                    adyenIAcceptTerms,
                                    adyenTerms,
                                    peldarexIAcceptTerms,
                                    peldarexTerms,
                                    termsMessageBody,
                                    termsMessageTitle,
                                    8
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views, and any binding!! access
        // after this throws.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        lifeCycleDisposable(LifecycleCallback(1))
        // Bundle.getString with a default already covers a missing key, so the elvis fallback
        // matters only when the fragment has no arguments at all.
        val returnBundle = arguments
        (binding!!.termsMessageTitle as TextView).text =
            returnBundle?.getString("extra-consent-title", resources.getString(IapStringResIds.before_you_join_peldarex))
                ?: resources.getString(IapStringResIds.before_you_join_peldarex)
        (binding!!.termsMessageBody as TextView).text =
            returnBundle?.getString("extra-consent-body", resources.getString(IapStringResIds.gdpr_message_body))
                ?: resources.getString(IapStringResIds.gdpr_message_body)

        // Each span covers its whole text, from 0 to length, with exclusive bounds so text
        // inserted at either edge is not linked. The Terms_and_Conditions string is built twice,
        // here with index 0 and below with index 3, so each consent line gets its own span object.
        var spanBodyToc = Spannable.Factory.getInstance()
            .newSpannable(getString(IapStringResIds.Terms_and_Conditions))
        spanBodyToc.setSpan(
            LinkSpan(this, 0),
            0,
            spanBodyToc.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spanBodyPp = Spannable.Factory.getInstance()
            .newSpannable(getString(IapStringResIds.privacy_policy))
        spanBodyPp.setSpan(
            LinkSpan(this, 1),
            0,
            spanBodyPp.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spanBodyProhibited = Spannable.Factory.getInstance()
            .newSpannable(getString(IapStringResIds.adyen_prohibited_message))
        spanBodyProhibited.setSpan(
            LinkSpan(this, 2),
            0,
            spanBodyProhibited.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spanBodyToS = Spannable.Factory.getInstance()
            .newSpannable(getString(IapStringResIds.Terms_and_Conditions))
        spanBodyToS.setSpan(
            LinkSpan(this, 3),
            0,
            spanBodyToS.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // TextUtils.replace swaps each placeholder for the matching span-carrying text and keeps
        // those spans. A placeholder absent from the string leaves the text unchanged. The
        // movement method set next is what lets taps reach clickable spans in the text.
        var spanAcceptToCpp = TextUtils.replace(
            getString(IapStringResIds.i_accept_toc_and_pp),
            arrayOf("!##[link:toc]##", "!##[link:privacy]##"),
            arrayOf<CharSequence>(spanBodyToc, spanBodyPp)
        )
        (binding!!.peldarexIAcceptTerms as TextView).text = spanAcceptToCpp
        (binding!!.peldarexIAcceptTerms as TextView).movementMethod = LinkMovementMethod.getInstance()

        // Annotations marked style=bold in the subtitle are rendered bold
        val spanPeldarex = SpannedString(getText(IapStringResIds.adyen_terms_subtitle))
        // getText keeps the string resource's Annotation spans, which getString would drop. Each
        // annotation's key and value come from the resource markup.
        val spans = spanPeldarex.getSpans(0, spanPeldarex.length, Annotation::class.java)
        // Spans are read from spanPeldarex and written onto the copy ssb. The offsets line up
        // because ssb holds the same text.
        val ssb = SpannableString(spanPeldarex)

        // Only annotations with key style and value bold are styled, and others are ignored.
        // Example: an annotation over offsets 10 to 18 becomes a bold span over 10 to 18 in ssb.
        spans.forEach {
            if (it.key == "style" && it.value == "bold") {
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spanPeldarex.getSpanStart(it),
                    spanPeldarex.getSpanEnd(it),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Bold spans are added before the placeholders are replaced, so the replace moves them
        // along with the surrounding text when links of a different length are inserted.
        val spanAdyenToCpp = TextUtils.replace(
            ssb,
            arrayOf("!##[link:toc]##", "!##[link:prohibited]##"),
            arrayOf<CharSequence>(spanBodyToS, spanBodyProhibited)
        )
        (binding!!.adyenIAcceptTerms as TextView).text = spanAdyenToCpp
        (binding!!.adyenIAcceptTerms as TextView).movementMethod = LinkMovementMethod.getInstance()
    }
}
