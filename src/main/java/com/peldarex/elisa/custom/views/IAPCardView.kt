/*
 * Shows a purchase card with a title, subtitle, description and one tappable button for each
 * purchase option, all inflated through FeedbackBinding. setOptions builds a button for every
 * option and colours it by the ProductGroup matching productGroupId. setOptions reads both
 * productGroupId and savingMode, so setProductGroupId and any savingMode change must come before
 * it. Each button is inflated from iap_card_button, filled from its IapOption, then appended to
 * buttonContainer and to buttonLayouts.
 */
package com.peldarex.elisa.custom.views

import app.compat.setTextColorRes
import customviews.ApplicationHolder
import app.resources10.ColorResources as ColorRes
import app.resources10.DrawableResources as DrawableRes
import customviews.IapOption
import app.resources10.Layout2 as LayoutRes
import customviews.ProductGroup
import app.resources10.ViewIds as ProfileSectionIds
import app.resources3.SavingMode
import com.android.billingclient.api.O_2
import com.bumptech.glide.b
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import feedback.FeedbackBinding
import registration.RegistrationNameBinding

@StabilityInferred(parameters = 0)
class IAPCardView : ConstraintLayout {

    /**
     * Set in every constructor by FeedbackBinding.inflate with this view as parent. The setters
     * below cast its fields to TextView or LinearLayout before using them.
     */
    private val binding: FeedbackBinding

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FeedbackBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FeedbackBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FeedbackBinding.inflate(inflater, this)
    }

    /**
     * Holds the root of each button that setOptions adds, in option order. Nothing here clears it
     * or buttonContainer, so a second setOptions call appends to the buttons already there.
     */
    private val buttonLayouts = mutableListOf<ConstraintLayout>()

    /**
     * Has no initial value. If setOptions runs on a non-empty list before setProductGroupId,
     * reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var productGroupId: String

    /**
     * Read for each option while setOptions runs, and only SAVING lets an option's saving text
     * show. Changing it later does not alter buttons that are already built.
     */
    var savingMode: SavingMode = SavingMode.NO_SAVING

    private var options: List<IapOption>? = null

    /**
     * Inflates each button with attachToRoot false, binds its four child views, fills and colours
     * them, then adds the root to buttonContainer. An empty list adds nothing, but it is still
     * stored in options.
     */
    fun setOptions(options: List<IapOption>) {
        if (options.isNotEmpty()) {
            options.forEach { option ->
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(
                    LayoutRes.iap_card_button,
                    binding.buttonContainer as LinearLayout,
                    false
                )
                // Looks up the button's views; a missing one fails with its resource name
                var viewId = ProfileSectionIds.card
                val card = ViewBindings.findChildViewById<LinearLayout>(view, viewId)
                if (card != null) {
                    viewId = ProfileSectionIds.duration
                    val duration = ViewBindings.findChildViewById<TextView>(view, viewId)
                    if (duration != null) {
                        viewId = ProfileSectionIds.price
                        val price = ViewBindings.findChildViewById<TextView>(view, viewId)
                        if (price != null) {
                            viewId = ProfileSectionIds.saving
                            val saving = ViewBindings.findChildViewById<TextView>(view, viewId)
                            if (saving != null) {
                                val buttonBinding = RegistrationNameBinding(
                                    24,
                                    view as ConstraintLayout,
                                    duration,
                                    price,
                                    saving,
                                    card
                                )
                                duration.text = option.title
                                // A free option shows the FREE string and never reaches the saving
                                // branch, whatever savingMode is.
                                if (option.free) {
                                    price.text = context.getString(ApplicationHolder.FREE)
                                } else {
                                    price.text = option.price

                                    if (savingMode == SavingMode.SAVING) {
                                        val savingText = option.saving
                                        // If the saving text is null or blank, the saving view
                                        // stays as inflated. Otherwise the view goes through b.Z
                                        // with true, and then the text is set.
                                        if (!savingText.isNullOrBlank()) {
                                            b.Z(saving, true)
                                            saving.text = savingText
                                        }
                                    }
                                }

                                // Compares each ProductGroup entry's groupId() with
                                // productGroupId. If nothing matches, BUMP is used.
                                val productGroup = ProductGroup.entries.find {
                                    it.groupId() == productGroupId
                                } ?: ProductGroup.BUMP

                                // Colours follow the product group's declaration order
                                when (productGroup.ordinal) {
                                    // The first declared group gets a blue subtitle, a blue badge
                                    // background and a blue-stroked card. The subtitle is
                                    // recoloured once per option, with the same result each time.
                                    0 -> {
                                        (binding.subtitle as TextView).setTextColorRes(ColorRes.blue_200)
                                        val savingBadge = buttonBinding.saving as TextView
                                        savingBadge.background =
                                            ContextCompat.getDrawable(
                                                savingBadge.context,
                                                DrawableRes.badge_background_blue_200
                                            )
                                        (buttonBinding.card as LinearLayout).background =
                                            ContextCompat.getDrawable(
                                                savingBadge.context,
                                                DrawableRes.rounded_bg_blue_25_stroke
                                            )
                                    }
                                    // The second declared group gets the yellow set instead. Any
                                    // later ordinal matches neither branch and keeps the colours
                                    // from the layout.
                                    1 -> {
                                        (binding.subtitle as TextView).setTextColorRes(ColorRes.yellow_100)
                                        val savingBadge = buttonBinding.saving as TextView
                                        savingBadge.background =
                                            ContextCompat.getDrawable(
                                                savingBadge.context,
                                                DrawableRes.badge_background_yellow_100
                                            )
                                        (buttonBinding.card as LinearLayout).background =
                                            ContextCompat.getDrawable(
                                                savingBadge.context,
                                                DrawableRes.rounded_bg_yellow_10_stroke
                                            )
                                    }
                                }

                                // One value, from O_2.E(this, 8), pads all four sides of the
                                // button root.
                                val padding = O_2.E(this, 8)
                                buttonBinding.root.setPadding(padding, padding, padding, padding)
                                // Tapping anywhere on the button root runs that option's own
                                // onClick.
                                buttonBinding.root.setOnClickListener(option.onClick)
                                (binding.buttonContainer as LinearLayout).addView(buttonBinding.root)
                                buttonLayouts.add(buttonBinding.root)
                                // Skips the throw below and moves on to the next option.
                                return@forEach
                            }
                        }
                    }
                }
                // viewId still holds the id whose lookup returned null, because each successful
                // step overwrites it just before the next lookup. For example, if the price view
                // is missing, the message names the price id.
                val resourceName = view.resources.getResourceName(viewId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
        // Stored only after every button is built. If a lookup throws, the previous list is kept,
        // but buttons added before the failure stay in the container.
        this.options = options
    }

    fun setDescription(description: CharSequence) {
        (binding.description as TextView).text = description
    }

    fun setTitle(title: CharSequence) {
        (binding.title as TextView).text = title
    }

    fun setSubtitle(subtitle: CharSequence) {
        (binding.subtitle as TextView).text = subtitle
    }

    /**
     * Only affects buttons built by later setOptions calls. Existing buttons keep their colours.
     */
    fun setProductGroupId(productGroupId: String) {
        this.productGroupId = productGroupId
    }
}
