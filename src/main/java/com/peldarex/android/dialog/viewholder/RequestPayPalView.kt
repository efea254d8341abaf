/*
 * Shows a PayPal request block whose checkmark, call-to-action and fee text are styled at run time
 * from colour strings and gradient properties, with an info line carrying a tappable link. Each
 * constructor inflates the binding through the property initializer and then wires CTA taps and
 * link handling in setupTouchHandling. Callers style the view through the setters, and the colour
 * setters leave the current look when given a null or incomplete value.
 */
package com.peldarex.android.dialog.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.UiElementProperties
import app.factory.MultiPurposeCallback as ClickConsumer
import app.binding2.RequestPayPalBinding
import java.util.concurrent.TimeUnit
import res.R
import db.bindToLifecycle
import com.jakewharton.rxbinding4.view.clicks
import app.profile.helper.ClickableLinkSpan
import app.compat.ViewUtils2 as DrawableUtils
import app.compat.ViewUtils2 as NumberUtils

class RequestPayPalView : ConstraintLayout {

    /**
     * A property initializer, so it runs after the super constructor and before each constructor
     * body, which lets setupTouchHandling use the views.
     */
    val binding = RequestPayPalBinding.inflateRequestPayPal(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )
    /**
     * Stored by setCheckmarkStateChanged; setChecked does not call it.
     */
    var checkmarkStateListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        setupTouchHandling()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupTouchHandling()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupTouchHandling()
    }

    fun setupTouchHandling() {
        binding.infoText
            .movementMethod = LinkMovementMethod.getInstance()

        val ctaContainer = binding.ctaContainer
        val owner = ctaContainer.context as? LifecycleOwner
        // throttleFirst passes the first tap and drops more within 2000 ms; the subscription is
        // bound to the container's context when it is a LifecycleOwner.
        ctaContainer
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ClickConsumer(16, ctaContainer, this))
            .bindToLifecycle(owner)
    }

    fun setCheckMarkTint(outline: UiElementProperties?, fill: UiElementProperties?) {
        // Both colours must be present or the checkmark keeps its drawable; each must be a string
        // Color.parseColor accepts, such as #RRGGBB.
        if (outline?.fillColor == null || fill?.fillColor == null) return

        val checkBox = ContextCompat.getDrawable(context, R.drawable.checkbox_default_unchecked)
        val selectedCheckBox = ContextCompat.getDrawable(context, R.drawable.checkbox_default_checked)
        if (checkBox == null || selectedCheckBox == null) return

        DrawableCompat.setTint(checkBox, Color.parseColor(outline.fillColor))
        DrawableCompat.setTint(selectedCheckBox, Color.parseColor(fill.fillColor))

        // StateListDrawable takes the first entry whose states match, so the selected entry goes
        // ahead of the default one; setChecked then switches between them through the selected
        // flag.
        StateListDrawable().apply {
            addState(DrawableUtils.IMG_VIEW_SELECTED, selectedCheckBox)
            addState(DrawableUtils.IMG_VIEW_DEFAULT, checkBox)
        }.also {
            binding.checkmark.setImageDrawable(it)
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.checkmark.setSelected(isChecked)
    }

    fun setCheckmarkStateChanged(checkmarkStateListener: ((Boolean) -> Unit)?) {
        this.checkmarkStateListener = checkmarkStateListener
    }

    fun setCtaBackgroundColor(elementProperties: UiElementProperties?) {
        // Angle and both gradient colours are required; with any of them null the background is
        // left unchanged.
        if (elementProperties == null || elementProperties.angle == null || elementProperties.fromColor == null || elementProperties.toColor == null) return

        binding.ctaContainer
            .setBackground(
                DrawableUtils.createGradient(
                    NumberUtils.orZero(elementProperties.angle),
                    elementProperties.fromColor ?: "",
                    elementProperties.toColor ?: ""
                )
            )
    }

    fun setCtaText(text: CharSequence?) {
        binding.ctaText
            .setText(text)
    }

    fun setCtaTextColor(textColor: String?) {
        // Null keeps the current colour; a non-null value must be in a format Color.parseColor
        // accepts.
        textColor?.let {
            binding.ctaText.setTextColor(
                Color.parseColor(textColor)
            )
        }
    }

    fun setFeesText(text: CharSequence?) {
        binding.feesText
            .setText(text)
    }

    fun setFeesTextColor(textColor: String?) {
        // Same rule as setCtaTextColor.
        textColor?.let {
            binding.feesText.setTextColor(
                Color.parseColor(textColor)
            )
        }
    }

    fun setInfoText(dict: UiDict, clickAction: () -> Unit) {
        val clickableSpan = ClickableLinkSpan(clickAction, 1)
        // The dict text is used only when it holds both markers, matched in any case; otherwise
        // the learn_about_paypal string is used, and substring below needs both markers there too,
        // start before end. For example, "Read <link:paypal_info>more</link> now" displays as
        // "Read more now": the slice between the markers, minus the start marker, is "more", found
        // at index 5, so the span covers 5 to 9.
        val link = dict
            .get("paypal_more_info")
            ?.takeIf { string -> string.contains(LINK_START, true) && string.contains(LINK_ENDS, true) }
            ?: context.resources.getString(R.string.learn_about_paypal)

        // the displayed text without the link markers
        val plainLink = link.replace(LINK_START, "", true).replace(LINK_ENDS, "", true)
        val text = SpannableString(plainLink)
        val clickableText = link.substring(
            link.indexOf(LINK_START, ignoreCase = true),
            link.indexOf(LINK_ENDS, ignoreCase = true)
        )
            .replace(LINK_START, "", true)
        // The span goes where the link words first appear in the marker-free text.
        text.setSpan(
            clickableSpan,
            plainLink.indexOf(clickableText),
            plainLink.indexOf(clickableText).let { it + clickableText.length },
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.infoText.text = text
    }

    companion object {
        private const val LINK_START = "<link:paypal_info>"
        private const val LINK_ENDS = "</link>"
    }

}
