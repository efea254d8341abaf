/*
 * Renders one in-app purchase card whose layout and button styling are fixed at construction by
 * cardType and buttonType. setOptions inflates one button per ProductOption into a container and
 * keeps the buttons in optionViews, in the same order as the options. For closed cards,
 * updateSelection switches the checked look on or off by comparing productGroupId with the given
 * id, and applySelection restyles each button by comparing its option key with the selected key.
 * productGroupId must be assigned before updateSelection, and setOptions must run before
 * applySelection, because both read lateinit properties.
 */
package com.peldarex.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.peldarex.core.ui.R

class IAPCardView(context: Context, private val cardType: CardType, private val buttonType: ButtonType) : ConstraintLayout(context) {
    private val optionContainer: LinearLayout
    private val blueCheckView: AppCompatImageView
    private val cardView: CardView
    private val titleView: TextView
    private val descriptionView: TextView
    /**
     * Assigned only by setOptions; if applySelection runs first, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var options: List<ProductOption>
    /**
     * True only when the last list given to setOptions was non-empty; updateSelection shows or
     * hides the button container only when this is set.
     */
    private var hasOptions = false
    /**
     * Holds buttons in the same order as options, so applySelection can pair an option with its
     * view by index.
     */
    private val optionViews = mutableListOf<View>()
    /**
     * Compared with the id passed to updateSelection; reading it before assignment throws.
     */
    lateinit var productGroupId: String
    private var highlighted = false
    /**
     * Written only by updateSelection on closed cards, so it stays false on open cards.
     */
    var cardChecked = false

    init {
        // The layout is chosen once; any other CardType value also inflates the closed layout.
        if (cardType == CardType.OPEN) {
            inflate(context, R.layout.iap_open_card_content, this)
        } else {
            inflate(context, R.layout.iap_closed_card_content, this)
        }
        optionContainer = findViewById(R.id.buyOptionContainer)
        blueCheckView = findViewById(R.id.blueCheck)
        cardView = findViewById(R.id.cardView)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
    }

    /**
     * Each option's button is inflated without being attached, then added to the container
     * explicitly. The list is stored even when empty, so applySelection can still iterate it.
     */
    fun setOptions(options: List<ProductOption>) {
        if (options.isNotEmpty()) {
            hasOptions = true
            options.forEach { option ->
                val optionButton = LayoutInflater.from(context).inflate(R.layout.iap_card_button, optionContainer, false).apply {
                    findViewById<TextView>(R.id.duration).let {
                        it.text = option.duration
                    }
                    // A free option shows the localized FREE string in place of its price and
                    // never shows a saving.
                    if (option.isFree) {
                        findViewById<TextView>(R.id.price).let {
                            it.text = context.getString(R.string.FREE)
                        }
                    } else {
                        findViewById<TextView>(R.id.price).let {
                            it.text = option.price
                        }

                        // The saving appears only if all three conditions hold. For example, an
                        // OPEN card with SAVING buttons and saving "20%" shows the separator and
                        // "20%". A blank or null saving leaves both views as the layout defines
                        // them.
                        if (cardType == CardType.OPEN && buttonType == ButtonType.SAVING && !option.saving.isNullOrBlank()) {
                            findViewById<View>(R.id.separator).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.saving).run {
                                visibility = View.VISIBLE
                                text = option.saving
                            }
                        }
                    }

                    // Every new button starts in the unselected style.
                    styleOptionButton(this, false)

                    // The click comes straight from the option, so the card does not change its
                    // own selection on tap.
                    setOnClickListener(option.onClick)
                }
                optionContainer.addView(optionButton)
                optionViews.add(optionButton)
            }
        } else {
            hasOptions = false
        }
        this.options = options
    }

    fun setTitle(title: CharSequence) {
        this.titleView.text = title
    }

    fun setDescription(description: CharSequence) {
        this.descriptionView.text = description
    }

    /**
     * In both states the padding is reapplied after the background, because assigning a background
     * can change a view's padding. At density 2.0 it is 12 px per side.
     */
    private fun styleOptionButton(view: View, selected: Boolean) {
        if (selected) {
            view.background = AppCompatResources.getDrawable(context, R.drawable.rounded_bg_white)
            view.setPadding(
                (6 * resources.displayMetrics.density).toInt(),
                (6 * resources.displayMetrics.density).toInt(),
                (6 * resources.displayMetrics.density).toInt(),
                (6 * resources.displayMetrics.density).toInt()
            )
            val color = ContextCompat.getColor(context, R.color.iap_variant_b_blue)
            view.findViewById<TextView>(R.id.duration).setTextColor(color)
            view.findViewById<TextView>(R.id.price).setTextColor(color)
            view.findViewById<TextView>(R.id.duration).alpha = 1.0f
            view.findViewById<TextView>(R.id.price).alpha = 1.0f
        } else {
            view.background = AppCompatResources.getDrawable(context, R.drawable.rounded_bg_blue_full)
            view.setPadding(
                (6 * resources.displayMetrics.density).toInt(),
                (6 * resources.displayMetrics.density).toInt(),
                (6 * resources.displayMetrics.density).toInt(),
                (6 * resources.displayMetrics.density).toInt()
            )
            val color = ResourcesCompat.getColor(resources, R.color.white, null)
            view.findViewById<TextView>(R.id.duration).setTextColor(color)
            view.findViewById<TextView>(R.id.price).setTextColor(color)
            // Closed cards dim unselected text more (duration 0.5, price 0.75) than open cards
            // (duration 0.75, price 1.0).
            if (cardType == CardType.CLOSED) {
                view.findViewById<TextView>(R.id.duration).alpha = 0.5f
                view.findViewById<TextView>(R.id.price).alpha = 0.75f
            } else if (cardType == CardType.OPEN) {
                view.findViewById<TextView>(R.id.duration).alpha = 0.75f
                view.findViewById<TextView>(R.id.price).alpha = 1.0f
            }
        }
    }

    // Only closed cards show a checked/unchecked state for the selected product group.
    fun updateSelection(itemId: String?) {
        // A null itemId never equals the assigned productGroupId, so it always takes the unchecked
        // branch.
        if (productGroupId == itemId) {
            if (cardType == CardType.CLOSED) {
                cardView.foreground = AppCompatResources.getDrawable(context, R.drawable.rounded_bg_blue)
                blueCheckView.visibility = View.VISIBLE
                // A checked closed card reveals its option buttons only when it has some.
                if (hasOptions) optionContainer.visibility = View.VISIBLE
                cardChecked = true
                highlighted = true
            }
        } else {
            if (cardType == CardType.CLOSED) {
                // The stroke foreground replaces the blue one. The check uses INVISIBLE, so it
                // keeps its space, while the container uses GONE and collapses.
                findViewById<CardView>(R.id.cardView).foreground = AppCompatResources.getDrawable(context, R.drawable.promote_card_view_stroke_foreground)
                findViewById<AppCompatImageView>(R.id.blueCheck).visibility = View.INVISIBLE
                if (hasOptions) optionContainer.visibility = View.GONE
                cardChecked = false
                highlighted = false
            }
        }
    }

    /**
     * Open cards ignore this call. For keys ["m","y"] and selectedKey "y", the second button turns
     * white with blue text and the first stays blue. getOrNull skips options that have no matching
     * view.
     */
    fun applySelection(selectedKey: String?) {
        if (cardType == CardType.CLOSED) {
            options.forEachIndexed { index, option ->
                optionViews.getOrNull(index)?.let { view ->
                    styleOptionButton(view, option.key == selectedKey)
                }
            }
        }
    }

}
