/*
 * A TextView that shrinks its text until it fits the space inside its compound padding. Text,
 * size, line-count and size changes all call autoFit, which binary-searches integer pixel sizes
 * below the stored maximum with sizeTester and applies the result through the superclass, so the
 * maximum is kept. Results are cached by text length in textSizeCache, and changing the maximum or
 * the view size clears that cache. sizeTester writes into the shared textPaint and layoutBounds
 * fields, so measurements must run one at a time.
 */
package com.peldarex.android.ui.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import app.session.TypefaceCache;

public class AutoResizeTextView extends TextView {
    /**
     * Measures the text at a candidate size by copying the view's current paint into the shared
     * textPaint and changing only its size. It returns -1 when the measured box fits inside bounds
     * and 1 otherwise, which includes a multi-line layout that needs more lines than maxLines
     * allows.
     */
    private final SizeTester sizeTester = new SizeTester() {
        @TargetApi(16)
        @Override
        public int fits(int textSize, RectF bounds) {
            AutoResizeTextView.this.textPaint.set(AutoResizeTextView.this.getPaint());
            AutoResizeTextView.this.textPaint.setTextSize((float) textSize);
            String text = AutoResizeTextView.this.getText().toString();
            // The maxLines field chooses the mode here, not the TextView setting; -1 means no line
            // limit.
            boolean singleline = AutoResizeTextView.this.getMaxLines() == 1;
            if (singleline) {
                // For one line, the height is the font's line spacing and the width is the full
                // unwrapped text width, so text that is too long fails instead of wrapping.
                AutoResizeTextView.this.layoutBounds.bottom = AutoResizeTextView.this.textPaint.getFontSpacing();
                AutoResizeTextView.this.layoutBounds.right = AutoResizeTextView.this.textPaint.measureText(text);
            } else {
                // availableWidth goes negative when the padding is larger than the measured width,
                // for example before the first measure, and StaticLayout needs a width that is not
                // negative.
                if (AutoResizeTextView.this.availableWidth < 0) {
                    AutoResizeTextView.this.availableWidth = 0;
                }
                // Wraps at availableWidth with the view's own line spacing and font padding, so
                // the measured height matches what the TextView would draw.
                StaticLayout layout = new StaticLayout(text, AutoResizeTextView.this.textPaint, AutoResizeTextView.this.availableWidth, Layout.Alignment.ALIGN_NORMAL, AutoResizeTextView.this.lineSpacingMultiplier, AutoResizeTextView.this.lineSpacingExtra, true);
                if (AutoResizeTextView.this.getMaxLines() != -1 && layout.getLineCount() > AutoResizeTextView.this.getMaxLines()) {
                    return 1;
                }
                AutoResizeTextView.this.layoutBounds.bottom = (float) layout.getHeight();
                // Keeps the widest wrapped line, cut to an int; starting at -1 lets any real line
                // width replace it.
                int maxLineWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    if (maxLineWidth < layout.getLineWidth(i)) {
                        maxLineWidth = (int) layout.getLineWidth(i);
                    }
                }
                AutoResizeTextView.this.layoutBounds.right = (float) maxLineWidth;
            }
            // Anchors the measured box at the origin to match textBounds, whose left and top stay
            // 0, so contains compares only width and height.
            AutoResizeTextView.this.layoutBounds.offsetTo(0.0f, 0.0f);
            return bounds.contains(AutoResizeTextView.this.layoutBounds) ? -1 : 1;
        }
    };
    /**
     * Width inside the compound padding. autoFit sets it before each search, and the tester reads
     * it to wrap lines.
     */
    private int availableWidth;
    private final RectF layoutBounds = new RectF();
    private String fontName;
    private float lineSpacingExtra = 0.0f;
    private float lineSpacingMultiplier = 1.0f;
    /**
     * Own copy of the line limit, which getMaxLines returns; -1 means unlimited, and a 0 left over
     * from construction becomes -1 in initialize.
     */
    private int maxLines;
    /**
     * Upper bound in pixels for the search; the size actually shown is set by autoFit and can be
     * smaller.
     */
    private float maxTextSize;
    private RectF textBounds;
    /**
     * Stays false until initialize finishes, so autoFit ignores calls that the TextView
     * constructor makes to the overridden setters before these fields are ready.
     */
    private boolean initialized;
    /**
     * Maps text length to the size found for it; a lookup of 0 means no entry, because
     * SparseIntArray returns 0 for missing keys.
     */
    private SparseIntArray textSizeCache;
    private TextPaint textPaint;
    private String textStyle;

    interface SizeTester {
        // negative if the text fits into the given space at this size, positive if it does not
        public int fits(int textSize, RectF availableSpace);
    }

    public AutoResizeTextView(Context context) {
        super(context);
        initialize(null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs);
    }

    /**
     * Reads a custom font attribute and android:textStyle, loads the font through TypefaceCache,
     * and then records the paint, the line spacing and the current text size as the fitting
     * maximum.
     */
    private void initialize(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                this.fontName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework", "font");
                this.textStyle = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
                try {
                    if (this.fontName != null) {
                        Typeface tf = TypefaceCache.INSTANCE.loadTypeface(getContext(), this.fontName);
                        // Bold maps to BOLD and italic to ITALIC. Any other
                        // value, including "bold|italic", maps to NORMAL. A font that fails to
                        // load keeps the default typeface.
                        if (this.textStyle != null) {
                            if (this.textStyle.equalsIgnoreCase("bold")) {
                                setTypeface(tf, Typeface.BOLD);
                            } else if (this.textStyle.equalsIgnoreCase("italic")) {
                                setTypeface(tf, Typeface.ITALIC);
                            } else {
                                setTypeface(tf, Typeface.NORMAL);
                            }
                        } else {
                            setTypeface(tf, Typeface.NORMAL);
                        }
                    }
                } catch (Exception e) {
                    // keep the default typeface if the font cannot be loaded
                }
            }
        }
        this.textPaint = new TextPaint(getPaint());
        this.lineSpacingExtra = getLineSpacingExtra();
        this.lineSpacingMultiplier = getLineSpacingMultiplier();
        // Whatever size the XML or the theme gave becomes the upper limit for fitting.
        this.maxTextSize = getTextSize();
        this.textBounds = new RectF();
        this.textSizeCache = new SparseIntArray();
        if (this.maxLines == 0) {
            this.maxLines = -1;
        }
        this.initialized = true;
    }

    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        autoFit();
    }

    /**
     * The cache must be cleared because its sizes were found under the old maximum.
     */
    public void setTextSize(float size) {
        this.maxTextSize = size;
        this.textSizeCache.clear();
        autoFit();
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
        autoFit();
    }

    public void setSingleLine() {
        super.setSingleLine();
        this.maxLines = 1;
        autoFit();
    }

    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            this.maxLines = 1;
        } else {
            this.maxLines = -1;
        }
        autoFit();
    }

    public void setLines(int lines) {
        super.setLines(lines);
        this.maxLines = lines;
        autoFit();
    }

    /**
     * Converts the unit to pixels with the context's display metrics, or the system metrics when
     * there is no context; for example 20sp at a scaled density of 2.0 stores 40 as the maximum.
     */
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r = c == null ? Resources.getSystem() : c.getResources();
        this.maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        this.textSizeCache.clear();
        autoFit();
    }

    /**
     * Stores the values the tester uses for multi-line layouts; no refit runs here, so the new
     * spacing takes effect at the next autoFit.
     */
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
    }

    /**
     * Does nothing until initialize has run. The space is the measured size minus compound
     * padding, so before the first measure it is zero or negative.
     */
    private void autoFit() {
        if (this.initialized) {
            int availableHeight = (getMeasuredHeight() - getCompoundPaddingBottom()) - getCompoundPaddingTop();
            this.availableWidth = (getMeasuredWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight();
            this.textBounds.right = (float) this.availableWidth;
            this.textBounds.bottom = (float) availableHeight;
            int targetTextSize = (int) this.maxTextSize;
            SizeTester sizeTester = this.sizeTester;
            RectF availableSpace = this.textBounds;
            // Texts of the same length share one cached size, even when their characters differ.
            int key = getText().toString().length();
            int size = this.textSizeCache.get(key);
            if (size == 0) {
                // binary search between 20 and the maximum text size
                size = 20;
                // The search range runs from 20 up to one below the maximum. For a maximum of 40
                // the first probe is 29, and the range then moves toward larger sizes when the
                // text fits and toward smaller sizes when it does not.
                targetTextSize--;
                int high = targetTextSize;
                int low = 20;
                while (low <= high) {
                    // The unsigned shift halves the sum without turning negative if the addition
                    // overflows int.
                    targetTextSize = (low + high) >>> 1;
                    int r = sizeTester.fits(targetTextSize, availableSpace);
                    if (r < 0) {
                        size = low;
                        low = targetTextSize + 1;
                    } else if (r <= 0) {
                        size = targetTextSize;
                        break;
                    } else {
                        high = targetTextSize - 1;
                        size = high;
                    }
                }
                // Later calls with the same text length skip the search until the cache is
                // cleared.
                this.textSizeCache.put(key, size);
            }
            // super is called so the override does not replace the maximum and clear the cache.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) size);
        }
    }

    /**
     * Refits after every edit, including edits that do not go through setText.
     */
    protected void onTextChanged(CharSequence s, int start, int before, int after) {
        super.onTextChanged(s, start, before, after);
        autoFit();
    }

    /**
     * The cache is cleared on every call because sizes found for the old dimensions no longer
     * apply, but a refit runs only when the width or height really changed.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.textSizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            autoFit();
        }
    }
}
