/*
 * An AutoCompleteTextView that shows a right-hand icon and empties its text when a touch lifts
 * over that icon's horizontal span. Each constructor ends in init, which attaches the icon and
 * registers the view as its own touch listener. When the two-argument constructor found a font
 * attribute, init also applies that typeface.
 */
package com.peldarex.android.ui.search.location.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.peldarex.android.R;
import app.session.TypefaceCache;

public class ShpClearableAutoCompleteTextView
        extends AutoCompleteTextView
        implements View.OnTouchListener {

    /**
     * Field initializers run after the superclass constructor and before any constructor body, so
     * the drawable is ready when init uses it.
     */
    private Drawable clearIcon = getResources().getDrawable(
            R.drawable.ic_arrow_back_24dp_black);

    private String fontName;
    private Context context;

    public ShpClearableAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public ShpClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Reads the custom "font" attribute from the framework namespace
        int myAttrsCount = attrs.getAttributeCount();
        // Each pass reads the same namespaced attribute, so fontName ends as its value, or stays
        // null when the set has no attributes.
        for (int i = 0; i < myAttrsCount; i++) {
            fontName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "font");
        }

        init();
    }

    public ShpClearableAutoCompleteTextView(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        setOnTouchListener(this);

        if (fontName != null) {
            setTypeface(TypefaceCache.INSTANCE.loadTypeface(context, fontName), Typeface.NORMAL);
        }
    }

    // Clears the text when the right-hand drawable is tapped
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Index 2 is the right drawable; without it there is nothing to hit.
        if (getCompoundDrawables()[2] == null) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        // Only x is tested: with width 400, right padding 16 and a 24-wide icon, any up event past
        // x 360 clears the text.
        if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
        }
        // Returning false lets normal touch handling, such as cursor placement, still run.
        return false;
    }
}
