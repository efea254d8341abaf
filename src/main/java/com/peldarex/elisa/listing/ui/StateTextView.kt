/*
 * A LinearLayout that inflates a row holding a main text view, an error view and an error divider,
 * and switches it between a default, a disabled and an error look. Every child lookup goes through
 * getCachedView, which keeps findViewById results in a map created on first use. The text colors
 * captured during setup are what setDefaultState restores after setDisabledState has painted the
 * text and start icon silver. setErrorText only shows or hides the error view and divider and
 * leaves the other state alone.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.peldarex.elisa.listing.ListingResources
import java.util.HashMap

class StateTextView : LinearLayout {

    /**
     * Text that setDefaultState shows when it is given a null title; setTitle only stores it and
     * does not change what is displayed.
     */
    private var title: CharSequence? = ""
    private var text: CharSequence? = null
    /**
     * Captured once in setupAttributes, before any setTextColor call, so it always holds the
     * inflated layout's original colors.
     */
    private var defaultTextColors: ColorStateList? = null

    /**
     * Map from view id to found view, filled by getCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Every constructor runs setupAttributes, so the child views and defaultTextColors exist
     * before any public method is called; here no XML attributes are read.
     */
    constructor(context: Context) : super(context) {
        setupAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setupAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupAttributes(attrs)
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this view, which
     * getCachedView then searches; the ids textView, errorView and errorDividerView must exist in
     * that layout or the TextView casts throw.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        View.inflate(context, ListingResources.layout.state_text_view, this)
        defaultTextColors = (getCachedView(ListingResources.id.textView) as TextView).textColors
        (getCachedView(ListingResources.id.textView) as TextView).gravity = Gravity.CENTER_VERTICAL
        (getCachedView(ListingResources.id.textView) as TextView)
                .compoundDrawablePadding = resources.getDimensionPixelSize(
                ListingResources.dimen.sell_screen_select_category_icon_start_padding)
        if (attrs!=null) {
            // Index 0 of the returned array corresponds to android.R.attr.hint, the first entry of
            // the requested array.
            val textViewAttrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.textStyle))
            (getCachedView(ListingResources.id.textView) as TextView).hint = textViewAttrs.getText(0)
            // textStyle is read as a raw int from the android namespace, with Typeface.NORMAL when
            // absent; for example android:textStyle="bold" gives 1, which is applied to the text
            // view's current typeface.
            val style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                    "textStyle", Typeface.NORMAL)
            (getCachedView(ListingResources.id.textView) as TextView)
                    .setTypeface((getCachedView(ListingResources.id.textView) as TextView).typeface,
                            style)
            // A TypedArray must be recycled once it has been read.
            textViewAttrs.recycle()
        }
    }

    fun setText(text: CharSequence?) {
        this.text = text
        (getCachedView(ListingResources.id.textView) as TextView).text = text
    }

    /**
     * An icon id of -1 keeps the drawable already in that slot rather than removing it. For
     * example, setDefaultState(-1, -1, null) keeps the current icons, clears their tint, restores
     * the colors, hides the error and shows the stored title.
     */
    fun setDefaultState(startIcon: Int, endIcon: Int, title: CharSequence?) {
        isEnabled = true
        // compoundDrawables is ordered left, top, right, bottom, so index 0 is the start icon slot
        // used by setStartIcon.
        var startDrawable: Drawable? = (getCachedView(ListingResources.id.textView) as TextView)
                .compoundDrawables[0]
        var endDrawable: Drawable? = null
        if (startIcon != -1) {
            // If the resource cannot be loaded, the current drawable is kept.
            startDrawable = ContextCompat.getDrawable(context, startIcon) ?: startDrawable
        }
        if (startDrawable != null) {
            // Removes the silver filter that setDisabledState puts on the start drawable.
            startDrawable?.colorFilter = null
        }
        setStartIcon(startDrawable)

        // setDisabledState sets this slot to null, so after a disabled state an endIcon of -1
        // leaves no end icon.
        endDrawable = (getCachedView(ListingResources.id.textView) as TextView).compoundDrawables[2]
        if (endIcon != -1) {
            endDrawable = ContextCompat.getDrawable(context, endIcon) ?: endDrawable
        }
        if (endDrawable != null) {
            endDrawable?.colorFilter = null
        }
        setEndIcon(endDrawable)
        // Undoes the silver text color set by setDisabledState.
        defaultTextColors?.let { (getCachedView(ListingResources.id.textView) as TextView).setTextColor(it) }
        (getCachedView(ListingResources.id.errorView) as TextView).visibility = View.GONE
        getCachedView(ListingResources.id.errorDividerView)!!.visibility = View.GONE
        // A non-null title also replaces the stored title, so later calls with null show it again.
        if (title != null) {
            this.title = title
            (getCachedView(ListingResources.id.textView) as TextView).text = title
        } else {
            (getCachedView(ListingResources.id.textView) as TextView).text = this.title
        }
    }

    /**
     * Leaves the text and the error views unchanged and only greys the row out. The end icon is
     * removed rather than tinted, so setDefaultState needs a real endIcon id to bring it back.
     */
    fun setDisabledState() {
        isEnabled = false

        val startDrawable = (getCachedView(ListingResources.id.textView) as TextView)
                .compoundDrawables[0]
        // SRC_ATOP paints silver over the drawable's opaque pixels and keeps its shape; the filter
        // stays on the drawable until setDefaultState clears it.
        startDrawable?.setColorFilter(ContextCompat.getColor(context, ListingResources.color.silver),
                PorterDuff.Mode.SRC_ATOP)
        setStartIcon(startDrawable)

        (getCachedView(ListingResources.id.textView) as TextView).setTextColor(
                ContextCompat.getColor(context, ListingResources.color.silver))

        // The cast picks the Drawable overload, because a bare null would be ambiguous between the
        // Int and Drawable versions.
        setEndIcon(null as Drawable?)
    }

    /**
     * Here -1 removes the start icon, unlike setDefaultState where -1 keeps it. The right drawable
     * is carried over, while the top and bottom slots are always reset to null.
     */
    fun setStartIcon(@DrawableRes iconResourceId: Int) {
        (getCachedView(ListingResources.id.textView) as TextView)
                .setCompoundDrawablesWithIntrinsicBounds(
                        if (iconResourceId == -1) null
                        else ContextCompat.getDrawable(context, iconResourceId),
                        null,
                        (getCachedView(ListingResources.id.textView) as TextView).compoundDrawables[2],
                        null)
    }

    fun setStartIcon(drawable: Drawable?) {
        (getCachedView(ListingResources.id.textView) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                (getCachedView(ListingResources.id.textView) as TextView).compoundDrawables[2],
                null)
    }

    /**
     * Here -1 removes the end icon; the start drawable is carried over and the top and bottom
     * slots are cleared.
     */
    fun setEndIcon(@DrawableRes iconResourceId: Int) {
        (getCachedView(ListingResources.id.textView) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                (getCachedView(ListingResources.id.textView) as TextView).compoundDrawables[0],
                null,
                if (iconResourceId == -1) null
                else ContextCompat.getDrawable(context, iconResourceId),
                null)
    }

    fun setEndIcon(drawable: Drawable?) {
        (getCachedView(ListingResources.id.textView) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                (getCachedView(ListingResources.id.textView) as TextView).compoundDrawables[0],
                null,
                drawable,
                null)
    }

    /**
     * Null, empty or whitespace-only text hides both the error view and its divider. The old error
     * text stays in the hidden view until the next non-blank call replaces it.
     */
    fun setErrorText(text: CharSequence?) {
        if (text != null && // In case it is passed a string contaning only spaces.
                !text.isBlank()) {
            (getCachedView(ListingResources.id.errorView) as TextView).text = text
            (getCachedView(ListingResources.id.errorView) as TextView).visibility = View.VISIBLE
            getCachedView(ListingResources.id.errorDividerView)!!.visibility = View.VISIBLE
        } else {
            (getCachedView(ListingResources.id.errorView) as TextView).visibility = View.GONE
            getCachedView(ListingResources.id.errorDividerView)!!.visibility = View.GONE
        }
    }

    /**
     * @param id of type [Int]
     * @return cached view with the given id [Int]
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A missing id is stored as null, so every later call for that id runs findViewById again
        // instead of returning a cached miss.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
