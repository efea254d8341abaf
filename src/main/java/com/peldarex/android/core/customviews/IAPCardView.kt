/*
 * Builds a card of purchase options. Every constructor inflates the card layout into this view,
 * and setOptions then inflates one button per option into the card's third view. Each button gets
 * a duration, a price or a free label, an optional savings badge and colours picked from
 * productGroupId. productGroupId must be set before setOptions is called with a non-empty list,
 * because the colour choice reads it for every option and an unset lateinit property throws.
 * setTitle, setSubtitle and setDescription write straight into three other views of the same
 * binding.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.compat.ViewUtils2
import app.resources3.BoostType
import app.resources3.ColorResources
import app.resources3.DrawableResources
import app.resources3.IAPEntity as IapEntity
import app.resources3.LayoutIds
import app.resources3.SavingMode
import app.resources3.StringIds2
import app.resources3.ViewIds
import app.util.CommonUtils

class IAPCardView : ConstraintLayout {
    private var options: List<IapEntity>? = null
    lateinit var productGroupId: String
    private var binding: LayoutBinding
    /**
     * Defaults to NO_SAVING, so savings badges can appear only on cards built through the
     * SavingMode constructor.
     */
    private var savingMode: SavingMode = SavingMode.NO_SAVING
    /**
     * setOptions only appends to this list and to the layout, so a second call adds its buttons
     * after the existing ones.
     */
    private var optionViews: ArrayList<View> = arrayListOf()

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutBinding.inflateOpenCard(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutBinding.inflateOpenCard(inflater, this)
    }

    /** A card whose option buttons show savings when [buttonType] is SAVING. */
    constructor(context: Context, buttonType: SavingMode) : this(context) {
        // Runs after the delegated constructor has inflated the layout; setOptions reads this mode
        // later, so it has no effect on buttons that already exist.
        savingMode = buttonType
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutBinding.inflateOpenCard(inflater, this)
    }

    /**
     * Adds one button per option in list order. An empty list adds nothing but still replaces the
     * stored options.
     */
    fun setOptions(options: List<IapEntity>) {
        if (options.isNotEmpty()) {
            options.forEach { option ->
                val optionInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // attachToRoot is false, so the button gets its layout params from the
                // LinearLayout but is only attached by the explicit addView below, after it is
                // configured.
                val buttonView = optionInflater.inflate(LayoutIds.iap_card_button, binding.thirdView as LinearLayout, false)
                // Every child view of the button layout is required
                val cardView = ViewBindings.findChildViewById<LinearLayout>(buttonView, ViewIds.card)
                    ?: throw NullPointerException("Missing required view with ID: " + buttonView.resources.getResourceName(ViewIds.card))
                val durationView = ViewBindings.findChildViewById<TextView>(buttonView, ViewIds.duration)
                    ?: throw NullPointerException("Missing required view with ID: " + buttonView.resources.getResourceName(ViewIds.duration))
                val priceView = ViewBindings.findChildViewById<TextView>(buttonView, ViewIds.price)
                    ?: throw NullPointerException("Missing required view with ID: " + buttonView.resources.getResourceName(ViewIds.price))
                val savingsBadge = ViewBindings.findChildViewById<TextView>(buttonView, ViewIds.saving)
                    ?: throw NullPointerException("Missing required view with ID: " + buttonView.resources.getResourceName(ViewIds.saving))
                with(durationView) {
                    text = option.duration
                }
                // Options with credits show the free label instead of their price and never get a
                // savings badge, whatever the saving mode.
                if (option.hasCredits) {
                    priceView.text = context.getString(StringIds2.FREE)
                } else {
                    with(priceView) {
                        text = option.price
                    }
                    if (savingMode == SavingMode.SAVING) {
                        // The badge is made visible only for a non-blank saving; otherwise it
                        // keeps the visibility it has in the inflated button layout.
                        if (!option.saving.isNullOrBlank()) {
                            CommonUtils.setVisibleOrInvisible(savingsBadge, true).also {
                                savingsBadge.text = option.saving
                            }
                        }
                    }
                }

                // Unknown product groups are styled as a bump
                val type = BoostType.entries.firstOrNull { it.id == productGroupId } ?: BoostType.BUMP
                // productGroupId does not change inside the loop, so every option gets the same
                // styling and the subtitle colour is set to the same value once per option.
                when(type) {
                    BoostType.BUMP -> {
                        with(binding.secondView as TextView) {
                            ViewUtils2.setTextColorResource(this, ColorResources.blue_200)
                        }
                        savingsBadge.background = ContextCompat.getDrawable(savingsBadge.context, DrawableResources.badge_background_blue_200)
                        cardView.background = ContextCompat.getDrawable(savingsBadge.context, DrawableResources.rounded_bg_blue_25_stroke)
                    }
                    BoostType.SUPER_BUMP -> {
                        with(binding.secondView as TextView) {
                            ViewUtils2.setTextColorResource(this, ColorResources.yellow_100)
                        }
                        savingsBadge.background = ContextCompat.getDrawable(savingsBadge.context, DrawableResources.badge_background_yellow_100)
                        cardView.background = ContextCompat.getDrawable(savingsBadge.context, DrawableResources.rounded_bg_yellow_10_stroke)
                    }
                }

                // The pixel value from dpToPxInt is applied as equal padding on all four sides of
                // the button.
                with(ViewUtils2.dpToPxInt(this, 8)) {
                    buttonView.setPadding(this, this, this, this)
                }

                with(buttonView) {
                    // Each button uses the listener carried by its own option, so the builder of
                    // the list decides what a click does.
                    setOnClickListener(option.onClickListener)
                }

                (binding.thirdView as LinearLayout).addView(buttonView)
                optionViews.add(buttonView)
            }

        }
        this.options = options
    }

    /**
     * The subtitle lives in the second view, whose text colour setOptions changes by product
     * group.
     */
    fun setSubtitle(subtitle: CharSequence) {
        with(binding.secondView as TextView) {
            setText(subtitle)
        }
    }

    fun setTitle(title: CharSequence) {
        with(binding.fourthView as TextView) {
            setText(title)
        }
    }


    fun setDescription(description: CharSequence) {
        with(binding.firstView as TextView) {
            setText(description)
        }
    }

}
