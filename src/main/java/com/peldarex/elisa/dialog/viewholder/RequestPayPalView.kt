/*
 * Shows a PayPal option block and copies server-supplied texts, hex colors, a gradient and
 * checkmark tints onto its child views. During construction it attaches a debounced click stream
 * to the background view and ties that subscription to the context's lifecycle. setInfoText turns
 * a dictionary string that holds a link marker into text with one clickable span. The color and
 * tint setters leave their views unchanged when given null.
 */
package com.peldarex.elisa.dialog.viewholder

import Oa.g_2
import uiutils.BigDecimalUtils
import uiutils.StateSets
import listeners.CheckmarkStateListener
import listeners.ClickListener
import spans.TextWithArgs
import clicks.ClickDebounceConsumer
import databinding.WarningBottomSheetBinding
import com.peldarex.android.R.string as IapStringResIds
import paymentresources.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.elisa.core.entity.UiElementProperties
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit

class RequestPayPalView : ConstraintLayout {
    private val binding: WarningBottomSheetBinding = WarningBottomSheetBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    /**
     * This init block must stay below the binding property: initializers run in declaration order,
     * and setupClickDebounce reads binding.
     */
    init {
        setupClickDebounce()
    }

    private var feesText: CharSequence? = null
    private var ctaText: CharSequence? = null
    private var checkmarkStateListener: CheckmarkStateListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * LinkMovementMethod on infoTextView is what lets the span from setInfoText receive taps.
     * Background clicks are throttled to one per 2000 ms window.
     */
    private fun setupClickDebounce() {
        with (binding) {
            (infoTextView as TextView).movementMethod = LinkMovementMethod.getInstance()
            val background = backgroundView as View
            // The safe cast gives null when the context is not itself a LifecycleOwner, for
            // example a wrapper around an activity.
            val owner = background.context as? LifecycleOwner
            val disposable = org.bouncycastle.asn1.cryptopro.a.b(background, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ClickDebounceConsumer(7, background, this@RequestPayPalView))
            LifecycleDisposables.bindToLifecycle(disposable, owner)
        }
    }

    fun setFeesText(value: CharSequence?) {
        feesText = value
        (binding.feesTextView as TextView).text = value
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on text it cannot parse.
     */
    fun setCtaTextColor(value: String?) {
        if (value != null) {
            (binding.ctaTextView as TextView).setTextColor(Color.parseColor(value))
        }
    }

    fun setFeesTextColor(value: String?) {
        if (value != null) {
            (binding.feesTextView as TextView).setTextColor(Color.parseColor(value))
        }
    }

    /**
     * angle, fromColor and toColor must all be present. If any is missing, the previous background
     * stays.
     */
    fun setCtaBackgroundColor(value: UiElementProperties?) {
        if (value != null) {
            val gradientAngle = value.angle ?: return
            val startColor = value.fromColor ?: return
            val endColor = value.toColor ?: return
            (binding.backgroundView as View).background = g_2.W(
                startColor,
                endColor,
                BigDecimalUtils.toOrientation(gradientAngle)
            )
        }
    }

    fun setCtaText(value: CharSequence?) {
        ctaText = value
        (binding.ctaTextView as TextView).text = value
    }

    /**
     * Both fill colors and both drawables are needed, or the icon is left as it was.
     * StateListDrawable uses the first entry whose state set matches, so the checked entry goes
     * first.
     */
    fun setCheckMarkTint(outline: UiElementProperties?, fill: UiElementProperties?) {
        val backgroundUnchecked = outline?.fillColor ?: return
        val backgroundChecked = fill?.fillColor ?: return

        val unchecked = ContextCompat.getDrawable(context, R.drawable.checkbox_default_unchecked) ?: return
        val checked = ContextCompat.getDrawable(context, R.drawable.checkbox_default_checked) ?: return

        DrawableCompat.setTint(unchecked, Color.parseColor(backgroundUnchecked))
        DrawableCompat.setTint(checked, Color.parseColor(backgroundChecked))

        val drawable = StateListDrawable()
        drawable.addState(StateSets.checked, checked)
        drawable.addState(StateSets.unchecked, unchecked)

        (binding.checkmark as ImageView).setImageDrawable(drawable)
    }

    fun setChecked(value: Boolean) {
        (binding.checkmark as ImageView).isSelected = value
    }

    fun setCheckmarkStateChanged(checkmarkStateListener: CheckmarkStateListener?) {
        this.checkmarkStateListener = checkmarkStateListener
    }

    /**
     * With "Read the <link:paypal_info>terms</link> here": formatted text is "Read the terms
     * here", payPalInfo is "<link:paypal_info>terms", and the span covers "terms" at 9 to 14. If a
     * dictionary value is missing or lacks either marker, the learn_about_paypal string is used
     * instead.
     */
    fun setInfoText(uiDict: UiDict, clickListener: ClickListener) {

        val clickableSpan = TextWithArgs(clickListener, 1)
        var moreInfo = uiDict["paypal_more_info"]
        if (moreInfo == null || !moreInfo.contains(PAYPAL_LINK, ignoreCase = true)
            || !moreInfo.contains(LINK_END, ignoreCase = true)) {
            moreInfo = context.resources.getString(IapStringResIds.learn_about_paypal)
        }
        val formattedMoreInfo = moreInfo.replace(PAYPAL_LINK, "", ignoreCase = true)
            .replace(LINK_END, "", ignoreCase = true)
        val spannable = SpannableString(formattedMoreInfo)
        val payPalInfo = moreInfo.substring(moreInfo.indexOf(PAYPAL_LINK, 0, true), moreInfo.indexOf(LINK_END, 0, true))
        val payPalInfoFormated = payPalInfo.replace(PAYPAL_LINK, "", ignoreCase = true)

        // indexOf on the formatted text is case-sensitive and finds the first occurrence, so the
        // span lands on the earliest copy of the link text.
        spannable.setSpan(
            clickableSpan, formattedMoreInfo.indexOf(payPalInfoFormated),
            formattedMoreInfo.indexOf(payPalInfoFormated) + payPalInfoFormated.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (binding.infoTextView as TextView).text = spannable
    }

    companion object {
        /**
         * Both markers are matched and stripped ignoring case.
         */
        private const val PAYPAL_LINK = "<link:paypal_info>"
        private const val LINK_END = "</link>"
    }
}
