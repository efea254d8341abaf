/*
 * A TextView that applies a typeface from TypefaceCache, named by a custom font attribute and
 * styled by android:textStyle, plus an allcaps attribute, all read in the two-argument
 * constructor. It also offers letter spacing built from non-breaking spaces.
 */
package com.peldarex.android;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.session.TypefaceCache;

public class ShpTextView extends TextView {
    private Context context;
    private String fontName;
    private String textStyle;
    private boolean allCaps;

    /**
     * This constructor reads no custom attributes, so font and allcaps are not applied.
     */
    public ShpTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ShpTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        // In the layout preview, or with a missing or empty attribute set, the view keeps the
        // plain TextView look.
        if (this.isInEditMode() || attributeSet == null || attributeSet.getAttributeCount() == 0) {
            return;
        }
        int i = 0;
        while (i < attributeSet.getAttributeCount()) {
            this.fontName = attributeSet.getAttributeValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "font");
            this.textStyle = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
            // allcaps defaults to false, and setAllCaps runs even when no font attribute is given.
            this.allCaps = attributeSet.getAttributeBooleanValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "allcaps", false);
            if (this.fontName != null) {
                Typeface typeface = TypefaceCache.INSTANCE.loadTypeface(this.context, this.fontName);
                // Only android:textStyle "bold" or "italic", in any case, picks a style. Any other
                // value, "bold|italic" included, and no value at all give the normal style.
                if (this.textStyle != null) {
                    if (this.textStyle.equalsIgnoreCase("bold")) {
                        this.setTypeface(typeface, Typeface.BOLD);
                    } else if (this.textStyle.equalsIgnoreCase("italic")) {
                        this.setTypeface(typeface, Typeface.ITALIC);
                    } else {
                        this.setTypeface(typeface, Typeface.NORMAL);
                    }
                } else {
                    this.setTypeface(typeface, Typeface.NORMAL);
                }
            }
            this.setAllCaps(this.allCaps);
            this.context = null;
            ++i;
        }
    }

    public void setSpacingBetweenLetters(int spacing) {
        // Replaces the current text with a spaced copy, so calling this twice also spaces out the
        // non-breaking spaces added the first time.
        this.setSpacingBetweenLetters(this.getText().toString(), spacing);
    }

    // Puts the given number of non-breaking spaces after every character.
    public void setSpacingBetweenLetters(String text, int spacing) {
        // Example: "ab" with spacing 2 becomes a, two non-breaking spaces, b, two non-breaking
        // spaces, so the last letter is also followed by spacing; spacing 0 or less leaves the
        // text unchanged.
        char[] chars = text.toCharArray();
        int length = chars.length;
        String spaced = "";
        for (int i = 0; i < length; i++) {
            spaced = spaced + chars[i];
            for (int j = 0; j < spacing; j++) {
                spaced = spaced + "\u00a0";
            }
        }
        this.setText(spaced);
    }
}
