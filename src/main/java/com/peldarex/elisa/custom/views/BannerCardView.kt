/*
 * A card view that inflates its layout as a single child, checks that five required child views
 * exist and keeps them in a binding that every setter uses. The setters change the left and right
 * icons, the root background, the above-title text and whether it shows, and the title text and
 * how it is sized. Taps on the card root and on the right icon are passed to an optional
 * EventsListener, which can be assigned at any time after construction.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.peldarex.android.R
import databinding.ViewBannerCardBinding
import app.compat.setVisible

class BannerCardView : ConstraintLayout {

    /**
     * Only this two-argument constructor exists, so the view needs a non-null AttributeSet, such
     * as the one layout inflation supplies.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because attachToRoot is false, inflate returns the layout's own root; the lookups below
        // search that root, it is later cast to ConstraintLayout, and addView attaches it as this
        // view's child.
        val view = inflater.inflate(R.layout.view_banner_card, this, false)
        addView(view)

        // missingId is set before each lookup, so when one returns null the exception names
        // exactly that id; each later lookup runs only if every earlier one succeeded.
        var missingId = R.id.aboveTitleTextView
        val aboveTitleTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (aboveTitleTextView != null) {
            missingId = R.id.group
            val group = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
            if (group != null) {
                missingId = R.id.leftImageView
                val leftImageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (leftImageView != null) {
                    missingId = R.id.rightImageView
                    val rightImageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (rightImageView != null) {
                        missingId = R.id.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (titleTextView != null) {
                            val root = view as ConstraintLayout
                            binding = ViewBannerCardBinding(
                                root,
                                aboveTitleTextView,
                                group,
                                leftImageView,
                                rightImageView,
                                titleTextView
                            )

                            // Both listeners read eventsListener at tap time, so a listener set or
                            // replaced later still gets events, and taps while it is null do
                            // nothing.
                            root.setOnClickListener {
                                eventsListener?.onCardClicked()
                            }

                            // The right icon has its own click listener and takes the tap itself,
                            // so tapping it reports onRightIconClicked rather than onCardClicked.
                            binding.rightImageView.setOnClickListener {
                                eventsListener?.onRightIconClicked()
                            }
                            // Returning here skips the throw, which is reached only when some
                            // lookup returned null.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setLeftIconResId(@DrawableRes resId: Int) {
        binding.leftImageView.setImageResource(resId)
    }

    fun setBackgroundResId(@DrawableRes resId: Int) {
        binding.root.setBackgroundResource(resId)
    }

    /**
     * Setting text also makes the above-title view visible; call setHasAboveTitleText(false)
     * afterwards to hide it again.
     */
    fun setAboveTitleText(text: String) {
        setHasAboveTitleText(true)
        binding.aboveTitleTextView.text = text
    }

    fun setHasAboveTitleText(visible: Boolean) {
        binding.aboveTitleTextView.setVisible(visible)
    }

    fun setTitleText(text: String) {
        binding.titleTextView.text = text
    }

    /**
     * When enabled, the title gets one line with uniform auto-sizing so long text shrinks to fit;
     * when disabled, it gets two lines and no auto-sizing.
     */
    fun setAutoResizeTitleEnabled(enabled: Boolean) {
        binding.titleTextView.setLines(if (enabled) 1 else 2)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.titleTextView, if (enabled) TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM else TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
    }

    fun setRightIconResId(@DrawableRes resId: Int) {
        binding.rightImageView.setImageResource(resId)
    }

    var eventsListener: EventsListener? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned once in the constructor and always set afterwards, because construction throws if
     * any child view is missing.
     */
    private val binding: ViewBannerCardBinding

    interface EventsListener {
        fun onCardClicked()
        fun onRightIconClicked()
    }
}
