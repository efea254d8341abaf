/*
 * An AppCompatEditText that reads a custom font name, a text style and caps options from its
 * layout attributes. It then applies the typeface from TypefaceCache, optionally spaces out and
 * upper-cases the hint, and sets all-caps.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import app.session.TypefaceCache;

public class ShpEditText extends AppCompatEditText {

    /**
     * String representing the font name specified in the xml.
     */
    private String fontName;

    /**
     * String representing the text style specified in the xml.
     */
    private String textStyle;

    /**
     * Enables all caps.
     */
    private boolean allCaps;

    /**
     * Enables all caps on hint.
     */
    private boolean hintAllCaps;

    /**
     * Enables spacing on hint.
     */
    private boolean hintSpacing;

    /**
     * Context used while applying the font.
     */
    private Context context;

    /**
     * Creates the view and applies the font and hint options from the xml.
     *
     * @param context the view's context.
     * @param attrs   attributes set.
     */
    public ShpEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Each pass reads the same named attributes, so the loop gives the same result as a single
        // read; with no attributes at all, the fields keep their defaults.
        final int attrCount = attrs.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            fontName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "font");
            this.textStyle = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
            this.allCaps = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "allcaps", false);
            this.hintAllCaps = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "hintAllCaps", false);
            this.hintSpacing = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "hintSpacing", false);
        }
        // The hint changes and the typeface are applied only when a font is named; all-caps is
        // applied either way.
        if (fontName != null) {
            final Typeface fontFace = TypefaceCache.INSTANCE.loadTypeface(this.context, fontName);
            if (this.getHint() != null) {
                String hint = this.getHint().toString();
                if (this.hintSpacing) {
                    String newHint = "";
                    // Appends one no-break space after every character, because the inner loop
                    // runs once when spVal is 0; e.g. Name becomes N, space, a, space, m, space,
                    // e, space.
                    for (int i = 0, len = hint.length(); i < len; i++) {
                        char ch = hint.charAt(i);
                        newHint += ch;
                        int spVal = 0;
                        for (int k = 0; k <= spVal; k++) {
                            newHint += "\u00A0";
                        }
                    }

                    hint = newHint;
                    this.setHint(hint);
                }
                // Upper-casing runs after spacing, so when both options are set it works on the
                // spaced hint.
                if (this.hintAllCaps) {
                    this.setHint(hint.toUpperCase());
                }
            }
            if (this.textStyle != null) {
                // Only bold or italic, ignoring case, picks a style; a combined value such as
                // bold|italic falls back to normal.
                if (this.textStyle.equalsIgnoreCase("bold")) {
                    setTypeface(fontFace, Typeface.BOLD);
                } else if (this.textStyle.equalsIgnoreCase("italic")) {
                    setTypeface(fontFace, Typeface.ITALIC);
                } else {
                    setTypeface(fontFace, Typeface.NORMAL);
                }
            } else {
                setTypeface(fontFace, Typeface.NORMAL);
            }
        }
        this.setAllCaps(this.allCaps);
        // Clears the field so it no longer holds the context once construction ends.
        this.context = null;
    }
}
