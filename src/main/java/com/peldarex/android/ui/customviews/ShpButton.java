/*
 * A Button that, outside the layout editor, applies a typeface from TypefaceCache named by the
 * custom font attribute and sets all-caps from android:textAllCaps.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import app.session.TypefaceCache;

public class ShpButton extends Button {

    private String fontName;
    private boolean allCaps;

    public ShpButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public ShpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads attributes; the other two leave fontName null and allCaps
        // false, so they switch all-caps off.
        final String namespace = "http://schemas.android.com/apk/lib/com.peldarex.android.framework";
        fontName = attrs.getAttributeValue(namespace, "font");
        // Defaults to true when the layout does not set textAllCaps.
        this.allCaps = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "textAllCaps",
                true);
        applyStyle();
    }

    public ShpButton(Context context) {
        super(context);
        applyStyle();
    }

    private void applyStyle() {
        // In the layout editor preview neither the font nor the caps setting is applied.
        if (!isInEditMode()) {
            if (this.fontName != null) {
                final Typeface typeface = TypefaceCache.INSTANCE.loadTypeface(getContext(), fontName);
                this.setTypeface(typeface, Typeface.NORMAL);
            }
            setAllCaps(this.allCaps);
        }
    }
}
